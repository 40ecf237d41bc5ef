/*
 * Wraps Glide requests that load an image into an ImageView with one of two transforms, a circle
 * crop or rounded corners, and show the error mipmap when loading fails. Every variant keeps the
 * memory cache on. They differ in source type, in shape, and in whether the disk cache is used.
 */
package com.talmevio.location.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talmevio.location.R;
import com.talmevio.location.utils.DPUtils;

public class ImageLoader {


    /**
     * Loads a string source cropped to a circle. ALL writes both the fetched data and the
     * transformed result to disk.
     */
    public static void load(Context context, String icon, ImageView imageView) {
        Glide.with(context)
                .load(icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.error)
                .into(imageView);
    }

    /**
     * Same caching as load, but rounds the corners with a radius of DPUtils.dp2px(5f) instead of
     * cropping to a circle.
     */
    public static void load2(Context context, String icon, ImageView imageView) {
        Glide.with(context) // 初始化
                .load(icon) // 路径
                .skipMemoryCache(false) // 是否跳过内存
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存本地
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DPUtils.dp2px(5f))))
                .error(R.mipmap.error)
                .into(imageView); // 图片放到的容器
    }

    /**
     * Like load2 but writes nothing to disk, so a request not served from memory loads the source
     * again.
     */
    public static void load3(Context context, String icon, ImageView imageView) {
        Glide.with(context) // 初始化
                .load(icon) // 路径
                .skipMemoryCache(false) // 是否跳过内存
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不缓存本地
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DPUtils.dp2px(5f))))
                .error(R.mipmap.error)
                .into(imageView); // 图片放到的容器
    }

    /**
     * Overload for an int source, which Glide treats as a resource id. Otherwise it is identical
     * to the string load.
     */
    public static void load(Context context, int icon, ImageView imageView) {
        Glide.with(context)
                .load(icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.error)
                .into(imageView);
    }

}
