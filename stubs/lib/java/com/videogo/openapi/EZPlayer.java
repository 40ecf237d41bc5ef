// Stand-in for the EZVIZ open SDK's com.videogo.openapi.EZPlayer (library not served here).
// No stream is decoded: the player checks the camera and its verify code against the SDK
// stand-in's data, posts to its Handler the messages a real player posts (live 102 ok / 103 fail,
// playback 205 ok / 206 fail / 201 end, 134 size "w:h"), keeps the play clock (OSD time), counts
// stream bytes at the camera's quality, draws a plain frame on the surface and captures it.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EZPlayer {
    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private static final int MSG_VIDEO_SIZE_CHANGED = 134;
    private static final int MSG_REMOTEPLAYBACK_PLAY_FINISH = 201;
    private static final int MSG_REMOTEPLAYBACK_PLAY_SUCCESS = 205;
    private static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;

    /** Picture size and stream bytes per second of each quality level (0..3). */
    private static final int[][] SIZES = {{640, 360}, {1280, 720}, {1920, 1080}, {2560, 1440}};
    private static final long[] BYTES_PER_SECOND = {24 * 1024, 64 * 1024, 128 * 1024, 256 * 1024};

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean soundOpen;

    private boolean playing;
    private boolean playback;
    private long playStartUptime;
    private int level;
    private long flowBefore;
    /** Playback: the OSD time at playStartUptime and the end of the last record stretch. */
    private long playbackFrom;
    private long playbackEnd;
    private Calendar lastOSDTime;

    private String recordPath;
    private EZOpenSDKListener.EZStreamDownloadCallback streamDownloadCallback;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        drawFrame();
    }

    public synchronized void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public synchronized boolean startRealPlay() {
        stopPlaying();
        ErrorInfo error = sdk.checkPlay(deviceSerial, cameraNo, verifyCode);
        if (error != null) {
            send(MSG_REALPLAY_PLAY_FAIL, error);
            return false;
        }
        begin(false);
        send(MSG_REALPLAY_PLAY_SUCCESS, null);
        return true;
    }

    public synchronized boolean stopRealPlay() {
        stopPlaying();
        return true;
    }

    /** Plays the recorded stretches between the two times, from the first recorded moment. */
    public synchronized boolean startPlayback(Calendar startTime, Calendar stopTime) {
        stopPlaying();
        ErrorInfo error = sdk.checkPlay(deviceSerial, cameraNo, verifyCode);
        List<EZDeviceRecordFile> files = null;
        if (error == null) {
            try {
                files = sdk.searchRecordFileFromDevice(deviceSerial, cameraNo, startTime, stopTime);
                if (files.isEmpty()) {
                    error = new ErrorInfo(EZOpenSDK.ERROR_NO_RECORD, "没有录像文件");
                }
            } catch (BaseException e) {
                error = e.getObject();
            }
        }
        if (error != null) {
            send(MSG_REMOTEPLAYBACK_PLAY_FAIL, error);
            return false;
        }
        playbackFrom = files.get(0).getStartTime().getTimeInMillis();
        playbackEnd = files.get(files.size() - 1).getStopTime().getTimeInMillis();
        begin(true);
        send(MSG_REMOTEPLAYBACK_PLAY_SUCCESS, null);
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_REMOTEPLAYBACK_PLAY_FINISH, this),
                    playbackEnd - playbackFrom);
        }
        return true;
    }

    public synchronized boolean stopPlayback() {
        stopPlaying();
        return true;
    }

    public synchronized boolean release() {
        stopPlaying();
        handler = null;
        surfaceHolder = null;
        return true;
    }

    /**
     * In this stub sound only sets a flag and no audio is decoded or played, unlike the SDK's
     * player, where this switches the stream's sound on.
     */
    public synchronized boolean openSound() {
        soundOpen = true;
        return true;
    }

    public synchronized boolean closeSound() {
        soundOpen = false;
        return true;
    }

    /** The current frame, or null when nothing plays. */
    public synchronized Bitmap capturePicture() {
        if (!playing) {
            return null;
        }
        // This stub draws the bitmap from text (serial, camera and OSD time) at the quality
        // level's size, rather than capturing a decoded video frame as the SDK does.
        int[] size = SIZES[level];
        return EZOpenSDK.picture(size[0], size[1], deviceSerial + " / " + cameraNo, frameText());
    }

    /** Bytes received since the player was created. */
    public synchronized long getStreamFlow() {
        // Here the count comes from a fixed rate per quality level times elapsed uptime, not from
        // bytes actually received; for example, level 1 for 10 s gives 64 * 1024 * 10 = 655360.
        return flowBefore + (playing ? flowSince() : 0);
    }

    /** Time of the frame on show: now when live, the play clock in playback. */
    public synchronized Calendar getOSDTime() {
        if (!playing) {
            return lastOSDTime != null ? (Calendar) lastOSDTime.clone() : Calendar.getInstance();
        }
        Calendar c = Calendar.getInstance();
        if (playback) {
            c.setTimeInMillis(Math.min(playbackEnd, playbackFrom + SystemClock.uptimeMillis() - playStartUptime));
        }
        return c;
    }

    public synchronized void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
        this.streamDownloadCallback = callback;
    }

    /** Starts writing the playing stream to the file; false when nothing plays or it can't be made. */
    public synchronized boolean startLocalRecordWithFile(String path) {
        if (!playing) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // This stub only makes an empty file and never writes stream data to it, unlike the SDK,
        // which records the playing stream into the file.
        recordPath = path;
        return true;
    }

    public synchronized boolean stopLocalRecord() {
        if (recordPath == null) {
            return false;
        }
        String path = recordPath;
        recordPath = null;
        if (streamDownloadCallback != null) {
            if (new File(path).exists()) {
                streamDownloadCallback.onSuccess(path);
            } else {
                streamDownloadCallback.onError(EZOpenSDKListener.EZStreamDownloadError.RECORD_FILE_NOT_WRITTEN);
            }
        }
        return true;
    }

    private void begin(boolean isPlayback) {
        playback = isPlayback;
        playing = true;
        level = sdk.videoLevel(deviceSerial, cameraNo);
        playStartUptime = SystemClock.uptimeMillis();
        int[] size = SIZES[level];
        send(MSG_VIDEO_SIZE_CHANGED, size[0] + ":" + size[1]);
        drawFrame();
    }

    private void stopPlaying() {
        if (playing) {
            lastOSDTime = getOSDTime();
            flowBefore += flowSince();
            playing = false;
        }
        if (recordPath != null) {
            stopLocalRecord();
        }
        if (handler != null) {
            handler.removeMessages(MSG_REMOTEPLAYBACK_PLAY_FINISH, this);
        }
    }

    private long flowSince() {
        return BYTES_PER_SECOND[level] * (SystemClock.uptimeMillis() - playStartUptime) / 1000;
    }

    private String frameText() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(getOSDTime().getTime());
        return (playback ? "回放 " : "预览 ") + time;
    }

    private void send(int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    private void drawFrame() {
        if (!playing || surfaceHolder == null) {
            return;
        }
        // One still frame of text is painted per call here, instead of the SDK's continuous
        // rendering of decoded video.
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }
        EZOpenSDK.paint(canvas, canvas.getWidth(), canvas.getHeight(), deviceSerial + " / " + cameraNo, frameText());
        surfaceHolder.unlockCanvasAndPost(canvas);
    }
}
