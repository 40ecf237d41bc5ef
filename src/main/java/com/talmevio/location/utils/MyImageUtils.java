/*
 * Turns an image file into a smaller, upright JPEG in the app cache directory, and offers related
 * bitmap and path helpers. compressImage and zipImage2 follow the same path: read the EXIF
 * orientation, read only the bounds, shrink the image, rotate it with a Matrix, then write a JPEG
 * at COMPRESS_QUALITY named by a time value plus the source name. compressImage shrinks by a
 * power-of-two sample size while decoding, while zipImage2 decodes at full size and scales to an
 * exact target size. zipImage(String) wraps zipImage2 and returns the path. The other methods
 * stand alone.
 */
package com.talmevio.location.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.util.Log;

import com.quavotor.myutils.tools.ImageUtils;
import com.lqr.imagepicker.Utils;
import com.talmevio.location.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class MyImageUtils {

    /**
     * Set from the application cache dir on each compressImage call; zipImage2 uses its own local
     * variable with the same name instead.
     */
    private static String THUMB_IMG_DIR_PATH;// 缓存目录
    /**
     * Together with IMG_HIGHT this forms the 1080 by 1920 box that both compression methods aim
     * for, width first.
     */
    private static final int IMG_WIDTH = 1080;// 宽度
    private static final int IMG_HIGHT = 1920;// 高度
    private static final int COMPRESS_QUALITY = 70;// 图片压缩质量(1~100)

    public static final String TAG = "MyImageUtils";


    /**
     * 压缩图片
     * 返回压缩后的图片文件
     */
    public static File compressImage(Context context, String sourcePath) {
        // Going through the application context means the cache path does not depend on which
        // Activity made the call.
        THUMB_IMG_DIR_PATH = context.getApplicationContext().getCacheDir().getAbsolutePath();//初始化 缓存路径
        // Stays 0 when the EXIF read throws or reports any other orientation, so the image is then
        // saved without rotation.
        int degree = 0;//图片方向
        try {
            // 读取图片文件信息类
            ExifInterface exifInterface = new ExifInterface(sourcePath);
            // 获取图片的旋转方向
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                // 顺时针旋转90度
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        /** 读取图片长宽 */
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds mode decodeFile only fills outWidth and outHeight without allocating pixels,
        // so the size check costs no bitmap memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int h = options.outHeight;
        int w = options.outWidth;
        int be = 1;
        // 采样率按2的倍数增大，直到宽高的一半不再同时超过限制
        if (h > IMG_HIGHT || w > IMG_WIDTH) {
            int halfHeight = h / 2;
            int halfWidth = w / 2;
            // Example: a 3000 wide, 4000 high image gives halves 1500 and 2000; with be=1 both
            // halves meet the limits, so be becomes 2, then 1000 < 1920 stops the loop and the
            // image decodes at about 1500x2000. A 2000x1000 image enters the block but keeps be=1,
            // because half its width is below 1080.
            while (halfHeight / be >= IMG_HIGHT && halfWidth / be >= IMG_WIDTH) {
                be *= 2;
            }
        }
        // This must be cleared before the real decode, otherwise decodeFile would again return
        // only the bounds.
        options.inJustDecodeBounds = false;
        options.inSampleSize = be;

        Bitmap normalBitmap = BitmapFactory.decodeFile(sourcePath, options);//未旋转的图片
        // A file the decoder cannot read gives null here, and this is the only case in which the
        // method returns null.
        if (normalBitmap == null) {
            Log.e("ImageUtils", "decode file error " + sourcePath);
            return null;
        }
        Matrix matrix = new Matrix();
        // A degree of 0 gives an identity matrix, so createBitmap then copies the pixels
        // unrotated.
        matrix.postRotate(degree);//旋转角度
        //得到旋转后的图片
        Bitmap bitmap = Bitmap.createBitmap(
                normalBitmap, 0, 0, normalBitmap.getWidth(), normalBitmap.getHeight(), matrix, false);

        //存储新图片
        File thumbFilePath = new File(THUMB_IMG_DIR_PATH);
        if (!thumbFilePath.exists()) {
            thumbFilePath.mkdirs();
        }
        // The prefix is the current thread's time in milliseconds from SystemClock, followed by
        // the last path segment of the source, e.g. "1234photo.jpg".
        String thumbFileName = SystemClock.currentThreadTimeMillis() + getFileNameFromPath(sourcePath);
        File saveFile = new File(thumbFilePath, thumbFileName);
        FileOutputStream fos = null;
        try {
            saveFile.createNewFile();
            fos = new FileOutputStream(saveFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, fos);// 把数据写入文件

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //回收bitmap空间
            try {
                normalBitmap.recycle();//未旋转的图片
                bitmap.recycle();//最终图片
                //关闭流
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The file is returned even when creating or writing it threw, because those IOExceptions
        // are only printed.
        return saveFile;
    }

    //压缩方式二
    public static File zipImage2(String sourcePath) {
        // Takes the cache dir from the application instance rather than from a passed Context, so
        // MyApp.instance must already be set.
        String THUMB_IMG_DIR_PATH = MyApp.instance.getCacheDir().getAbsolutePath();//缓存路径
        int degree = 0;//图片方向
        try {
            // 读取图片文件信息类
            ExifInterface exifInterface = new ExifInterface(sourcePath);
            // 获取图片的旋转方向
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                // 顺时针旋转90度
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        /** 读取图片长宽 */
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int h = options.outHeight;
        int w = options.outWidth;
        int toH = h;
        int toW = w;

        // Fits by height first: when the image is taller than 1920, the width is scaled by the
        // same ratio, and if that width still exceeds 1080 the image is fitted by width instead.
        if (h > IMG_HIGHT) {
            toW = w * IMG_HIGHT / h;
            if (toW > IMG_WIDTH) {
                toH = h * IMG_WIDTH / w;
                toW = IMG_WIDTH;
            } else {
                toH = IMG_HIGHT;
            }
        }
        int toH2 = h;
        int toW2 = w;
        if (w > IMG_WIDTH) {
            if (h > IMG_HIGHT) {
                toW2 = w * IMG_HIGHT / h;
                toH2 = IMG_HIGHT;
            } else {
                toH2 = h * IMG_WIDTH / w;
                toW2 = IMG_WIDTH;
            }
        }
        //取两种缩放结果中面积较小的一种
        if (toH * toW >= toH2 * toW2) {
            toH = toH2;
            toW = toW2;
        }
        // No inSampleSize is set, so this decode loads the image at full size before scaling.
        options.inJustDecodeBounds = false;

        Bitmap normalBitmap = BitmapFactory.decodeFile(sourcePath, options);//未旋转的图片
        if (normalBitmap == null) {
            Log.e("ImageUtils", "decode file error " + sourcePath);
            return null;
        }

        // The rotation below reads the region of toW by toH from this scaled bitmap, not from the
        // decoded original.
        Bitmap tmpBitmap = ImageUtils.compressByScale(normalBitmap, toW, toH);
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);//旋转角度
        //得到旋转后的图片
        Bitmap bitmap = Bitmap.createBitmap(
                tmpBitmap, 0, 0, toW, toH, matrix, false);

        //存储新图片
        File thumbFilePath = new File(THUMB_IMG_DIR_PATH);
        if (!thumbFilePath.exists()) {
            thumbFilePath.mkdirs();
        }
        String thumbFileName = SystemClock.currentThreadTimeMillis() + getFileNameFromPath(sourcePath);
        File saveFile = new File(thumbFilePath, thumbFileName);
        FileOutputStream fos = null;
        try {
            saveFile.createNewFile();
            fos = new FileOutputStream(saveFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, fos);// 把数据写入文件

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //回收bitmap空间
            try {
                normalBitmap.recycle();//未旋转的图片
                bitmap.recycle();//最终图片
                //关闭流
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Same return rule as compressImage: the result is null only when decoding fails.
        return saveFile;
    }


    /**
     * 截取图片名称
     */
    public static String getFileNameFromPath(String path) {
        // Null and empty input come back unchanged.
        if ((path != null) && (path.length() > 0)) {
            int sep = path.lastIndexOf('/');
            // Example: "/sdcard/a/b.jpg" becomes "b.jpg". A path with no slash, or one ending in a
            // slash such as "/sdcard/a/", is returned whole.
            if ((sep > -1) && (sep < path.length() - 1)) {
                path = path.substring(sep + 1);
            }
        }
        return path;
    }

    public static String zipImage(String url) {
        File file = zipImage2(url);
        if (file == null) {
            return null;
        }

        long lengthCom = file.length();

        String path = file.getAbsolutePath();
        LogUtils.i("---zipImage Image path: ", path);
        // The size is logged in whole kilobytes by integer division, e.g. 150000 bytes shows as
        // 146 k.
        LogUtils.i("---zipImage Image size: ", lengthCom / 1024 + " k");

        return path;
    }

    public static String saveImage(Bitmap bitmap) {
        // The path is returned even when ImageUtils.save reports failure, which is only logged, so
        // callers cannot tell from the result.
        String path = Utils.genTakePhotoOutputPath();
        boolean ret = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
        if (!ret) {
            Log.e(TAG, "图片保存失败!");
        }

        return path;
    }

    public static Bitmap zipImage(int maxWidth, int maxHeight, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        int bitmapWidth = opts.outWidth;
        int bitmapHeight = opts.outHeight;

        // Both ratios are already integer divisions, so Math.round receives a whole number; for
        // example 3000/1080 gives 2.
        int widthRatio = Math.round(bitmapWidth / maxWidth);
        int heightRatio = Math.round(bitmapHeight / maxHeight);

        int sampleSize = 1;
        // A ratio is used only when the other ratio is above 1. For a 3000 wide, 4000 high image
        // against 1080x1920, both ratios are 2, so sampleSize is 2. Ratios 3 and 1 keep sampleSize
        // at 1.
        if (heightRatio >= widthRatio && widthRatio > 1) {
            sampleSize = heightRatio;
        } else if (widthRatio > heightRatio && heightRatio > 1) {
            sampleSize = widthRatio;
        }
        opts.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

        // The decode above still runs in bounds mode and yields no pixels. Only this second
        // decode, with the flag cleared, produces the returned bitmap, which is null if the file
        // cannot be decoded.
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, opts);

        return bitmap;
    }

    public static Bitmap compressByQuality(Bitmap bitmap, int qualityNum) {
        // Passes the bitmap through the byte array from ImageUtils.compressByQuality and turns it
        // back into a Bitmap with ImageUtils.bytes2Bitmap.
        return ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap, qualityNum));
    }

    /**
     * 判断是否GIF图片
     */
    public static boolean isGifFile(String srcPath) {
        boolean isGif = false;

        try {
            FileInputStream in = new FileInputStream(srcPath);

            // Holds the file's first four bytes and its last byte, each as 0..255, or -1 at end of
            // stream.
            int[] tag = new int[5];
            try {
                tag[0] = in.read();
                tag[1] = in.read();
                tag[2] = in.read();
                tag[3] = in.read();

                // Uses available() as the count of bytes left after the first four, skipping so
                // that the following read returns the final byte.
                in.skip(in.available() - 1);
                tag[4] = in.read();
            } finally {
                in.close();
            }

            // All five values must match for true; any other bytes, a missing file or any
            // exception leave the result false.
            if (tag[0] == 71 && tag[1] == 73 && tag[2] == 70 && tag[3] == 56 && tag[4] == 59) {
                isGif = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isGif;
    }


}
