/*
 * Saves images into the device's DCIM/Camera folder, either from an in-memory Bitmap or from a
 * network URL. saveBmp2Gallery picks a timestamped path, writes the bitmap through savePictrue and
 * reports the outcome with a toast. For a URL, saveImgToLocal lets Glide download the file into
 * its cache. saveToAlbum then builds a target name, and copyInThread copies the file on a
 * background thread and reports to the OnDownloadListener on the main thread. galleryPath,
 * photoName and path are shared static state.
 */
package com.talmevio.location.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talmevio.location.interfaces.OnDownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片至相册
 */

public class PhotoUtils {
    public static final String TAG = PhotoUtils.class.getSimpleName();

    //相册路径
    public static String galleryPath = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator;

    public static String getGalleryPath() {
        return galleryPath;
    }

    //保存图片名称拼接：当前时间戳+.jpeg
    public static String photoName = System.currentTimeMillis() + ".jpeg";
    /**
     * photoName and path are refreshed on every saveBmp2Gallery call, so each save gets its own
     * file.
     */
    public static String path = galleryPath + photoName;

    /**
     * 保存图片至系统相册
     */
    public void saveBmp2Gallery(Bitmap bmp) {
        // The static path is set before savePictrue so that the toast and log below report the
        // file just written.
        photoName = System.currentTimeMillis() + ".jpeg";
        path = galleryPath + photoName;
        boolean isSave = PhotoUtils.savePictrue(path, bmp);
        if (isSave) {
            ToastUtils.showShort("保存路径：" + PhotoUtils.path);
            LogUtils.i(TAG, "保存路径：" + PhotoUtils.path);
        } else {
            ToastUtils.showShort("保存失败");
        }
    }

    /**
     * 根据图片路径，保存到本地图片
     **/
    public static boolean savePictrue(String filpath, Bitmap bmp) {
        // A null or empty path returns false before anything is created.
        if (TextUtils.isEmpty(filpath)) {
            LogUtils.d(TAG, "savePictrue file is null");
            return false;
        }
        File file1 = new File(filpath);
        File filParent = file1.getParentFile();
        // Creates the parent directories when they are missing. The mkdirs result is not checked,
        // so a failure shows up as an exception from the stream below and a false return.
        if ((filParent != null && !filParent.exists()) || (filParent != null && filParent.isFile())) {
            filParent.mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        try {
            if (TextUtils.isEmpty(filpath)) return true;

            fileOutputStream = new FileOutputStream(file1);
            // Quality 100 writes the JPEG at the highest setting. Any exception, including one
            // from a null bitmap, ends in a false return.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }


    /**
     * 保存图片至到相册
     */
    public static void saveImgToLocal(Context context, String imgUrl, OnDownloadListener listener) {
        // downloadOnly makes Glide deliver a File in its own cache instead of a decoded image, and
        // preload starts the request without a view target.
        Glide.with(context)
                .downloadOnly()
                .load(imgUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        LogUtils.e(TAG, "图片下载失败");
                        listener.fail(e.getMessage());
                        // Returning false lets Glide carry on with its normal handling after this
                        // listener.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtils.e(TAG, "图片下载成功");
                        saveToAlbum(resource.getAbsolutePath(), imgUrl, listener);
                        return false;
                    }
                }).preload();
    }

    /**
     * 保存网络图片至系统相册（/sdcard/DCIM/Camera/）
     * <pre>
     *     第一步：下载图片至本地（获取本地图片路径）
     *     第二步：根据图片路径，保存至系统相册
     * <pre/>
     *
     * @param srcPath    本地文件路径
     * @param networkUrl 网络图片URL
     */
    private static void saveToAlbum(String srcPath, String networkUrl, OnDownloadListener listener) {
        LogUtils.e(TAG, "图片下载networkUrl: " + networkUrl);
        // The suffix is the text after the last dot in the URL, e.g. ".../pic.jpg" gives "jpg".
        String[] split = networkUrl.split("\\.");
        String suffix = "png";//防止出现获取后缀数组越界
        if (split != null && split.length != 0) {
            suffix = split[split.length - 1];
        }
        // A time-based name such as "sndn_<millis>.jpg", so repeated saves of the same URL get
        // separate files unless two fall in the same millisecond.
        String fileName = "sndn_" + System.currentTimeMillis() + "." + suffix;
        File dir = new File(galleryPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String savePath = new File(galleryPath, fileName).getAbsolutePath();
        copyInThread(srcPath, savePath, listener);
    }


    /**
     * 使用多线程（子线程）复制文件
     *
     * @param srcPath   源文件路径
     * @param savePath  复制文件的保存路径
     * @param lisetener 下载监听
     */
    private static void copyInThread(final String srcPath, final String savePath, final OnDownloadListener lisetener) {
        // The Handler is bound to the main looper, so the listener callbacks run on the main
        // thread whatever thread does the copying.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean isCopySuccess = copy(srcPath, savePath);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isCopySuccess) {
                            lisetener.success(savePath);
                        } else {
                            // A failure passes an empty message, unlike the Glide failure path,
                            // which passes the exception message.
                            lisetener.fail("");
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 复制文件
     * 相片-->相册
     *
     * @param srcPath  源文件路径
     * @param savePath 想要保存的路径
     * @return 是否复制成功
     */
    private static boolean copy(String srcPath, String savePath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(savePath)) {
            LogUtils.d(TAG, "copy file is null");
            return false;
        }
        FileInputStream fi = null;//读--文件输入流
        FileOutputStream out = null;//写--文件输出流
        try {
            // Copies through a 5-byte buffer, so each loop moves at most 5 bytes. count holds how
            // many bytes were actually read, and only that many are written.
            int length = 5;
            fi = new FileInputStream(srcPath);
            out = new FileOutputStream(savePath);
            byte[] buffer = new byte[length];
            int count = -1;
            while ((count = fi.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The output is closed first, then the input. Close errors are only printed and do not
            // change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening, reading and writing threw no IOException.
        return true;
    }
}
