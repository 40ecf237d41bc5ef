/*
 * Wraps EZOpenSDK device calls so that each runs on a new background thread and hands its result
 * to a caller-supplied callback through the caller's Handler. The calls cover device info, the
 * alarm list, toggling defence, renaming, marking alarms read, PTZ control and camera capture. The
 * class also writes bitmaps to disk as JPEG and loads camera images into ImageViews with Glide.
 * For encrypted image URLs, it downloads the raw file, decrypts it with a verify code stored per
 * device serial, and posts the decoded bitmap back to the main thread. isEncrypt reads the URL's
 * query string to choose between the plain Glide path and the download-and-decrypt path. Every
 * callback runs on the Handler's looper, so callers pick the thread, usually the main one, by the
 * Handler they pass.
 */
package com.talmevio.location.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.talmevio.location.R;
import com.talmevio.location.utils.LogUtils;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds only static helpers and keeps no mutable state. Each asynchronous method starts its own
 * raw Thread per call, with no pooling, cancellation or tie to a lifecycle, so a callback can
 * arrive after the caller's screen is gone.
 */
public class EZUtils {
    private static final String TAG = EZUtils.class.getSimpleName();

    /**
     * 保存抓拍图片 (JPEG)
     */
    public static void saveCapturePictrue(String filePath, Bitmap bitmap) throws InnerException {
        // An empty or null path returns silently and writes nothing, so the caller gets no signal
        // that the capture was not saved.
        if (TextUtils.isEmpty(filePath)) {
            LogUtils.d("EZUtils", "saveCapturePictrue file is null");
            return;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Creates missing parent directories before the stream is opened. The result of mkdirs is
        // not checked, so a directory that cannot be created shows up later as
        // FileNotFoundException, which is only printed.
        if (parent != null && (!parent.exists() || parent.isFile())) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The bitmap is neither recycled nor copied,
            // so the caller still owns it. A null bitmap throws NullPointerException, which
            // neither catch block handles.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Clearing the reference after a successful close tells the finally block not to close
            // the stream a second time. If compress or flush throws, out stays non-null and the
            // finally block closes it.
            out = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Result contract shared by getDeviceInfo, toggleDefence, setDeviceName and setAlarmStatus.
     * onSuccess receives null from setDeviceName and setAlarmStatus, so implementations must not
     * assume a device object. onFail can receive null when the underlying exception has no
     * message.
     */
    public interface Callback{
        void onSuccess(EZDeviceInfo deviceInfo);

        void onFail(String msg);
    }

    /**
     * Runs the SDK network lookup off the calling thread and posts exactly one of onSuccess or
     * onFail to the handler. Both handler and callback are used without null checks, so both must
     * be non-null.
     */
    public static void getDeviceInfo(String deviceSerial, Handler handler, Callback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EZDeviceInfo ezDeviceInfo = EZOpenSDK.getInstance().getDeviceInfo(deviceSerial);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(ezDeviceInfo);
                        }
                    });
                }
                catch(BaseException e) {
                    // The message is computed on the worker thread before posting, so the posted
                    // runnable only captures a final string rather than the exception.
                    String msg = onError(e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(msg);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 处理错误信息
     */
    public static String onError(BaseException ex) {
        // Starts from the exception's own message and replaces it only for the two listed error
        // codes. For example, error code 110003 yields "token过期" whatever the original message
        // was, while any other code returns getMessage unchanged, possibly null. Within this
        // class, only getDeviceInfo and getAlarmInfo route their errors through here. The other
        // methods pass the raw message.
        String err = ex.getMessage();
        switch (ex.getErrorCode()) {
            case 110002:
            case 110003:
                err = "token过期";
                break;
            default:
                break;
        }
        return err;
    }

    /**
     * Receives the list exactly as getAlarmList returned it, or a message string on a
     * BaseException.
     */
    public interface AlarmInfoCallback{
        void onSuccess(List<EZAlarmInfo> ezAlarmInfos);

        void onFail(String msg);
    }

    /**
     * Delegates to the full overload with a null serial and no start or end time. Paging stays
     * with position and pageSize.
     */
    public static void getAlarmInfo(int position, int pageSize, Handler handler, AlarmInfoCallback callback){
        getAlarmInfo(null, position, pageSize, null, null, handler,callback);
    }

    /**
     * Same as the full overload but with both time bounds null, leaving the range to the SDK.
     */
    public static void getAlarmInfo(String deviceSerial, int position, int pageSize, Handler handler, AlarmInfoCallback callback){
        getAlarmInfo(deviceSerial, position, pageSize, null, null ,handler,callback);
    }

    /**
     * All seven arguments are captured by the worker thread and read only when it runs. A Calendar
     * the caller mutates right after this call can therefore change the queried range. position
     * and pageSize go straight to getAlarmList with no range checking here.
     */
    public static void getAlarmInfo(String deviceSerial, int position, int pageSize,
                                  Calendar startTime, Calendar endTime, Handler handler, AlarmInfoCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    List<EZAlarmInfo> ezAlarmInfos = EZOpenSDK.getInstance().getAlarmList(deviceSerial, position,
                            pageSize, startTime, endTime);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(ezAlarmInfos);
                        }
                    });
                }catch (BaseException e) {
                    String msg = onError(e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(msg);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Toggles defence by reading the device's current state first and then requesting the opposite
     * one. The fetched deviceInfo is updated locally on success so that onSuccess reports the new
     * state without a second fetch. Every path ends in exactly one posted callback.
     */
    public static void toggleDefence(String deviceSerial, Handler handler, Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EZDeviceInfo deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(deviceSerial);
                    // Devices that report no defence support fail right away, and setDefence is
                    // never called for them.
                    if (!deviceInfo.isSupportDefence()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail("不支持布防！");
                            }
                        });
                        return;
                    }
                    // Only the IPC open and close statuses are handled. For example, a device
                    // reporting the open status gets setDefence(CLOSE), and on a true result its
                    // local status becomes the close value.
                    int defence = deviceInfo.getDefence();
                    if (defence == EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN.getStatus()) {

                        if (EZOpenSDK.getInstance().setDefence(deviceSerial, EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE)) {
                            // Only the local copy is changed. It mirrors the accepted request so
                            // the callback sees the state just set.
                            deviceInfo.setDefence(EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE.getStatus());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(deviceInfo);
                                }
                            });
                        }else{
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFail("操作失败！");
                                }
                            });
                        }

                    } else if (defence == EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE.getStatus()) {
                        if (EZOpenSDK.getInstance().setDefence(deviceSerial, EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN)) {
                            deviceInfo.setDefence(EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN.getStatus());

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(deviceInfo);
                                }
                            });
                        }else{
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFail("操作失败！");
                                }
                            });
                        }

                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail("非开启/关闭状态");
                            }
                        });

                    }
                } catch (BaseException e) {
                    LogUtil.e(TAG, "setDefence fail", e);
                    final String err = e.getMessage();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(err);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Renames the device through the SDK. Success is signalled with onSuccess(null), since no
     * refreshed device info is fetched. A false return and an exception both end in onFail, the
     * first with a fixed text and the second with the exception message.
     */
    public static void setDeviceName(String deviceSerial, String rename,
                                     Handler handler, Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (EZOpenSDK.getInstance().setDeviceName(deviceSerial, rename)){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }else{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail("重命名失败！");
                            }
                        });
                    }

                } catch (BaseException e) {
                    Log.e(TAG, "setDeviceName: ", e);
                    String errorMsg = e.getMessage();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(errorMsg);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Marks every id in alarmIds as read in a single SDK call, so the whole batch is reported as
     * one success or one failure. The status is fixed to read, so this method cannot mark alarms
     * unread.
     */
    public static void setAlarmStatus(ArrayList<String> alarmIds,
                                     Handler handler, Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (EZOpenSDK.getInstance().setAlarmStatus(alarmIds, EZConstants.EZAlarmStatus.EZAlarmStatusRead)){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(null);
                            }
                        });
                    }else{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail("设置已读失败！");
                            }
                        });
                    }

                } catch (BaseException e) {
                    Log.e(TAG, "setAlarmStatus: ", e);
                    String errorMsg = e.getMessage();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(errorMsg);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Single-callback contract for PTZ control: result carries success and msg carries the
     * accompanying text.
     */
    public interface PTZOptionCallback{
        void onComplete(boolean result, String msg);
    }

    /**
     * Sends one PTZ command or action to the given channel and always posts exactly one
     * onComplete, whether or not the SDK throws. A fixed 1 is passed as controlPTZ's final
     * argument.
     */
    public static void ptzOption(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action,
                                 String deviceSerial, int cameraNo,Handler handler, PTZOptionCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The defaults decide the reported pair. If controlPTZ returns false without
                // throwing, the callback gets (false, "操作成功"). If it throws, the callback gets
                // (false, exception message).
                boolean result = false;
                String msg = "操作成功";
                try {
                    result = EZOpenSDK.getInstance().controlPTZ(deviceSerial, cameraNo, command, action, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                }
                LogUtil.i(TAG, "controlPTZ ptzCtrl result: " + result);
                // The values are copied into finals because the anonymous Runnable can only
                // capture effectively final locals, and result and msg are reassigned above.
                final String finalMsg = msg;
                final boolean finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(finalResult, finalMsg);
                    }
                });

            }
        }).start();
    }

    /**
     * One callback serves both outcomes. capture holds the SDK's return value, or an empty string
     * when the capture call threw.
     */
    public interface CaptureCallback{
        void onComplete(String deviceSerial, int cameraNo, String capture);
    }

    /**
     * Captures one channel. Failure is not a separate callback: callers detect it by an empty
     * capture string, and the exception details are dropped.
     */
    public static void getCaptureCamera(String deviceSerial, int cameraNo,Handler handler, CaptureCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String captureCamera = EZOpenSDK.getInstance().captureCamera(deviceSerial, cameraNo);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(deviceSerial, cameraNo, captureCamera);
                        }
                    });

                } catch (BaseException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(deviceSerial, cameraNo, "");
                        }
                    });
                }
            }
        }).start();

    }


    /**
     * Starts one thread per camera in the list, so captures run in parallel and callbacks arrive
     * in completion order, not list order. Each callback repeats the serial and camera number so
     * the caller can match results. An empty list starts nothing and produces no callbacks.
     */
    public static void getCaptureCamera(List<EZCameraInfo> ezCameraInfoList,Handler handler, CaptureCallback callback){

        for (int i = 0;i< ezCameraInfoList.size();i++){
            EZCameraInfo ezCameraInfo = ezCameraInfoList.get(i);
            // Each camera's values are copied into finals so that each thread captures its own
            // camera rather than a shared loop variable.
            final int cameraNo = ezCameraInfo.getCameraNo();
            final String deviceSerial = ezCameraInfo.getDeviceSerial();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String captureCamera = EZOpenSDK.getInstance().captureCamera(deviceSerial, cameraNo);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(deviceSerial, cameraNo, captureCamera);
                            }
                        });

                    } catch (BaseException e) {
                        // The exception is serialized with Gson only for the log line. The
                        // callback still gets just the empty string.
                        String msg = new Gson().toJson(e);
                        Log.e(TAG, "获取抓拍失败: " + msg);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(deviceSerial, cameraNo, "");
                            }
                        });
                    }
                }
            }).start();
        }

    }

    /**
     * Decides encryption from the URL's isEncrypted query parameter, and only the value 1 counts.
     * For example, "...?isEncrypted=1" returns true, while "isEncrypted=0", a missing parameter,
     * or a non-numeric value such as "abc" returns false. Parse errors are caught, and isEncrypted
     * stays 0.
     */
    private static boolean isEncrypt(String url) {
        int isEncrypted = 0;
        try {
            Uri uri = Uri.parse(url);
            String encrypt = uri.getQueryParameter("isEncrypted");

            if (encrypt != null) {
                isEncrypted = Integer.parseInt(encrypt);
            } else {
                LogUtil.e(TAG, "not find key: " + "isEncrypted");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEncrypted == 1 ? true : false;
    }

    public interface StorageStatuCallback{
        void onComplete(int volume, String err);
    }






    /**
     * Loads url with both Glide caches disabled, so every call fetches again. On failure, it falls
     * back to loading errorUrl through loadImage3.
     */
    public static void loadImage(final Context context, final ImageView imageView, String url, final String errorUrl) {
        // The handler is bound to the main looper so that the fallback request is started on the
        // UI thread.
        final Handler handler = new Handler(context.getMainLooper());

        Glide.with(context).load(url).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.default_cover_camera)
                .error(R.mipmap.event_list_fail_pic)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e!= null){
                            e.printStackTrace();
                        }

                        LogUtils.e(TAG, "loadImage onLoadFailed");
                        // fall back to the alternative image url
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadImage3(context, imageView, errorUrl);
                            }
                        });
                        // Returning false lets Glide apply the error drawable first. The posted
                        // fallback load then replaces it with its own placeholder and result.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Shows either a plain image or an encrypted one. Plain URLs go straight through Glide with a
     * placeholder and error image. Encrypted URLs need a verify code saved for the device serial:
     * the file is downloaded, decrypted and decoded on a worker thread, and the bitmap is posted
     * to the view. A missing or wrong code is reported through the optional listener.
     */
    public static void loadImageEncrypt(final Context context, final ImageView imageView, final String url, final String deviceSerial, final VerifyCodeInput.VerifyCodeErrorListener verifyCodeErrorListener) {
        Handler handler = new Handler(context.getMainLooper());
        final Handler finalHandler = handler;
        // The code is looked up before the branch, so the lookup happens even for plain URLs that
        // never use it.
        final String verifyCode = SpTool.getDeviceSerialVerifyCode(deviceSerial);
        if( !isEncrypt(url)) {
            Glide.with(context).load(url)
                    .placeholder(R.drawable.notify_bg)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (e!= null){
                                e.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(R.mipmap.event_list_fail_pic)
                    .into(imageView);
        } else {
            // Without a stored code, the encrypted placeholder is shown and the listener is told
            // at once, on the caller's thread rather than through the handler. No download is
            // started.
            if (TextUtils.isEmpty(verifyCode)) {
                imageView.setImageResource(R.drawable.alarm_encrypt_image_mid);
                if (verifyCodeErrorListener != null){
                    verifyCodeErrorListener.verifyCodeError();
                }
                return;
            }
            // asFile fetches the raw bytes into a file, because encrypted content cannot be
            // decoded by Glide as an image.
            Glide.with(context).asFile().load(url)
                    .placeholder(R.drawable.alarm_encrypt_image_mid)
                    .error(R.mipmap.event_list_fail_pic)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            if (e!= null){
                                e.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            // The file read, decryption and decode run on a new thread so they do
                            // not block the thread that delivers onResourceReady.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FileInputStream inputStream = new FileInputStream(resource);
                                        ByteArrayOutputStream desOutput = new ByteArrayOutputStream();
                                        byte[] buffer = new byte[1024 * 4];

                                        int n = 0;
                                        try {
                                            // Copies the file in 4 KB chunks until read returns
                                            // -1. The finally block closes the input even if a
                                            // read throws.
                                            while( -1 != (n=inputStream.read(buffer))) {
                                                desOutput.write(buffer, 0, n);
                                            }
                                        } finally {
                                            inputStream.close();
                                        }

                                        desOutput.flush();
                                        desOutput.close();
                                        byte[] data = desOutput.toByteArray();
                                        if (data != null && data.length > 0) {
                                            Bitmap desBitmap = null;
                                            if (isEncrypt(url)) {
                                                // A null or empty result from decryptData is treated
                                                // as a wrong verify code. The view then keeps the
                                                // placeholder, and only the listener is notified.
                                                byte[] desData = EZOpenSDK.getInstance().decryptData(desOutput.toByteArray(), verifyCode);
                                                if (desData != null && desData.length > 0) {
                                                    // decodeByteArray returns null for bytes it cannot
                                                    // decode, in which case nothing is posted and the
                                                    // placeholder stays.
                                                    desBitmap = BitmapFactory.decodeByteArray(desData, 0, desData.length);
                                                } else {
                                                    LogUtil.d("EZUTils", "verifyCodeError！");
                                                    if (verifyCodeErrorListener != null) {
                                                        finalHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                verifyCodeErrorListener.verifyCodeError();
                                                            }
                                                        });

                                                    }
                                                }
                                            }else{
                                                desBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                            }

                                            final Bitmap finalDesBitmap = desBitmap;
                                            // The bitmap is set through the main-looper handler
                                            // because views may only be changed on the UI thread.
                                            if (finalDesBitmap != null) {
                                                finalHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imageView.setImageBitmap(finalDesBitmap);
                                                    }
                                                });

                                            }
                                        } else {
                                            // An empty downloaded file is only logged, and the
                                            // view keeps its placeholder.
                                            LogUtil.d("EZUTils", "图片加载错误！");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        }
                    });
        }
    }

    /**
     * Follows loadImageEncrypt, but any Glide load failure on either path posts loadImage3 with
     * errorUrl instead of showing an error drawable. A failed decryption or decode does not
     * trigger that fallback. It only notifies the listener, or leaves the placeholder in place.
     */
    public static void loadImageEncrypt2(final Context context, final ImageView imageView, final String url, final String errorUrl,final String deviceSerial, final VerifyCodeInput.VerifyCodeErrorListener verifyCodeErrorListener) {
        final Handler handler = new Handler(context.getMainLooper());
        // Fetched up front, like in loadImageEncrypt, even though only the encrypted branch reads
        // it.
        final String verifyCode = SpTool.getDeviceSerialVerifyCode(deviceSerial);
        if( !isEncrypt(url)) {
            Glide.with(context).load(url)
                    .placeholder(R.drawable.notify_bg)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (e!= null){
                                e.printStackTrace();
                            }
                            // Posted rather than run inline because Glide does not allow starting
                            // a load inside its own listener callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadImage3(context, imageView, errorUrl);
                                }
                            });
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            // Missing code: the encrypted placeholder is shown and the listener is called
            // synchronously. The errorUrl fallback is not tried.
            if (TextUtils.isEmpty(verifyCode)) {
                imageView.setImageResource(R.drawable.alarm_encrypt_image_mid);
                if (verifyCodeErrorListener != null){
                    verifyCodeErrorListener.verifyCodeError();
                }
                return;
            }

            Glide.with(context).asFile().load(url)
                    .placeholder(R.drawable.alarm_encrypt_image_mid)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            if (e!= null){
                                e.printStackTrace();
                            }
                            // A failed download of the encrypted file falls back to errorUrl the
                            // same way as the plain path.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadImage3(context, imageView, errorUrl);
                                }
                            });
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            // Decryption work is moved off the delivering thread. The result or
                            // the verify-code error is posted back through the same main-looper
                            // handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FileInputStream inputStream = new FileInputStream(resource);
                                        ByteArrayOutputStream desOutput = new ByteArrayOutputStream();
                                        byte[] buffer = new byte[1024 * 4];

                                        int n = 0;
                                        try {
                                            // Reads the downloaded file fully into memory, 4 KB at
                                            // a time, closing the stream in the finally block.
                                            while( -1 != (n=inputStream.read(buffer))) {
                                                desOutput.write(buffer, 0, n);
                                            }
                                        } finally {
                                            inputStream.close();
                                        }

                                        desOutput.flush();
                                        desOutput.close();
                                        byte[] data = desOutput.toByteArray();
                                        if (data != null && data.length > 0) {
                                            Bitmap desBitmap = null;
                                            if (isEncrypt(url)) {
                                                // A null or empty result from decryption is treated
                                                // as a verify-code error, and no fallback image is
                                                // loaded.
                                                byte[] desData = EZOpenSDK.getInstance().decryptData(desOutput.toByteArray(), verifyCode);
                                                if (desData != null && desData.length > 0) {
                                                    desBitmap = BitmapFactory.decodeByteArray(desData, 0, desData.length);
                                                } else {
                                                    LogUtil.d("EZUTils", "verifyCodeError！");
                                                    if (verifyCodeErrorListener != null) {
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                verifyCodeErrorListener.verifyCodeError();
                                                            }
                                                        });

                                                    }
                                                }
                                            }else{
                                                desBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                            }

                                            final Bitmap finalDesBitmap = desBitmap;
                                            // Only a successfully decoded bitmap is posted to the
                                            // view. Otherwise the placeholder remains.
                                            if (finalDesBitmap != null) {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imageView.setImageBitmap(finalDesBitmap);
                                                    }
                                                });

                                            }
                                        } else {
                                            LogUtil.d("EZUTils", "图片加载错误！");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        }
                    });
        }
    }


    /**
     * Last loader in the fallback chain. It allows the memory cache but keeps the disk cache off.
     * On failure it only logs and lets Glide show the error drawable, so no further fallback is
     * attempted.
     */
    public static void loadImage3(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.default_cover_camera)
                .error(R.mipmap.event_list_fail_pic)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e!= null){
                            e.printStackTrace();
                            // The message is logged only when Glide supplies an exception, so a
                            // failure without one leaves just the error drawable and no log line.
                            LogUtils.e(TAG, "loadImage3 onLoadFailed: " + e.getMessage());

                        }

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }
}
