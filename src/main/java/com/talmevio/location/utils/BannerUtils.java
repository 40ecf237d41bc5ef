/*
 * Connects a Banner to a list of image URLs. Each page loads its URL with Glide with rounded
 * corners, the banner is tied to the given lifecycle owner and shows a circle indicator, and page
 * clicks go to the supplied listener.
 */
package com.talmevio.location.utils;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerUtils {

    public static void setBanner(Banner banner, List<String> list, LifecycleOwner lifecycleOwner, OnBannerListener listener){
        banner.setAdapter(new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Glide.with on the item view ties the load to that view. The RoundedCorners
                // radius of 5 is in pixels.
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(lifecycleOwner) //添加生命周期观察者
                .setIndicator(new CircleIndicator(banner.getContext()));
        banner.setOnBannerListener(listener);
    }
}
