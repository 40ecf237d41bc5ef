/*
 * Makes inverted or grayscale versions of an image one pixel at a time. The ImageView methods copy
 * the displayed bitmap, run the Bitmap method on the copy and show the result, and the int methods
 * hold the per-pixel color math. The Bitmap methods recycle their input, which is why the
 * ImageView versions pass a copy and leave the drawable's own bitmap usable.
 */
package com.talmevio.location.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class BitmapUtils {
    /* 反转图片 */
    public static void reversalColor(ImageView imageView){
        // The view's drawable must be a BitmapDrawable, or this cast throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap reversalBitmap = reversalColor(drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, false));
        imageView.setImageBitmap(reversalBitmap);
    }
    /** 反转bitmap的像素颜色值 */
    public static Bitmap reversalColor(Bitmap origBitmap) {
        Bitmap reversalBitmap = Bitmap.createBitmap(origBitmap.getWidth(), origBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int[][] pixels = new int[origBitmap.getWidth()][origBitmap.getHeight()];
        for (int i = 0; i < origBitmap.getWidth(); i++) {
            for (int j = 0; j < origBitmap.getHeight(); j++) {
                pixels[i][j] = origBitmap.getPixel(i, j);
                reversalBitmap.setPixel(i, j, reversalColor(origBitmap.getPixel(i, j))); // 设置反转后bitmap的颜色值
            }
        }
        origBitmap.recycle();
        return reversalBitmap;
    }

    /* 灰色的图片 */
    public static void greyColor(ImageView imageView){
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = greyColor(drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, false));
        imageView.setImageBitmap(bitmap);
    }
    /** 将bitmap设置为灰色 */
    private static Bitmap greyColor(Bitmap origBitmap){
        Bitmap greyBitmap = Bitmap.createBitmap(origBitmap.getWidth(),origBitmap.getHeight(), Bitmap.Config.ARGB_8888); // 创建一个和原图一样大小的图片
        int[][] pixels = new int[origBitmap.getWidth()][origBitmap.getHeight()];
        for( int i=0; i<origBitmap.getWidth(); i++ ){
            for( int j=0; j<origBitmap.getHeight(); j++ ){
                pixels[i][j] = origBitmap.getPixel(i, j); //获取一个像素
                greyBitmap.setPixel(i, j, greyColor(origBitmap.getPixel(i, j))); //为这个像素设置颜色，这里设置为灰色
            }
        }
        origBitmap.recycle();//位图不再使用时可以调用
        return greyBitmap;
    }


    /** 将某个像素反转 */
    public static int reversalColor(int pixelColor){
        // Keeps alpha and subtracts each channel from 255. For example, (200,10,0) becomes
        // (55,245,255).
        return Color.argb(Color.alpha(pixelColor),255-Color.red(pixelColor),255-Color.green(pixelColor),255-Color.blue(pixelColor));
    }
    /** 将某个像素设置为灰色 */
    public static int greyColor(int pixelColor){
        int alpha = Color.alpha(pixelColor);
        double red = Color.red(pixelColor);       // 获取一个像素点的RGB值
        double green = Color.green(pixelColor);
        double blue = Color.blue(pixelColor);
        // The weights sum to 1.0, so white stays 255 and black stays 0. For example, (100,200,50)
        // gives 30 + 118 + 5.5 = 153.5, which truncates to 153.
        red = (red * 0.3);                        // 将该像素设置成灰色
        green = (green * 0.59);
        blue = (blue * 0.11);
        int grey = (int) (red + green + blue);    // 使用三个通道的值，而不是一个，这样能体现色彩的深浅
        return Color.argb(alpha, grey, grey, grey);
    }
}
