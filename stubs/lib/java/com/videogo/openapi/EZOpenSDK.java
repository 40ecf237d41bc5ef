// Stand-in for the EZVIZ open SDK's com.videogo.openapi.EZOpenSDK (library not served here).
// The camera cloud is replaced by the data file /ezviz/devices.json on the class path
// (stubs/lib/resources): devices, their cameras, verify codes, defence states, alarms and record
// segments come from it, and the calls below change that data in memory for the run. Pictures
// (captures, alarm pictures) are drawn by the stand-in into its cache folder; captures are given as
// file:// addresses, alarm pictures as the stand-in server's http addresses (port 8090 on the
// talmevio.server setting), which serves them from that folder as the cloud's picture server would.
package com.videogo.openapi;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZVideoQualityInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EZOpenSDK {
    private static final String TAG = "EZOpenSDK";
    /** Header of an encrypted picture: this prefix, the device serial, a newline, then the picture. */
    private static final String ENCRYPTED_HEADER = "EZENC:";

    static final int ERROR_TOKEN = 110002;
    static final int ERROR_NO_DEVICE = 120002;
    static final int ERROR_NO_CAMERA = 120003;
    static final int ERROR_OFFLINE = 120007;
    static final int ERROR_BAD_ARGUMENT = 120010;
    static final int ERROR_VERIFY_CODE = 400036;
    static final int ERROR_NO_RECORD = 395402;

    private static Application application;
    private static boolean showLog;
    private static EZOpenSDK instance;

    private final Data data;
    private final long loadTime = System.currentTimeMillis();
    private String accessToken;

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        // Only logs here; the flag changes nothing, whereas the real SDK turns P2P streaming on or
        // off.
        log("enableP2P " + enable);
    }

    public static boolean initLib(Application app, String appKey) {
        application = app;
        log("initLib appKey " + appKey);
        return !TextUtils.isEmpty(appKey);
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    private EZOpenSDK() {
        InputStream in = EZOpenSDK.class.getResourceAsStream("/ezviz/devices.json");
        if (in == null) {
            throw new IllegalStateException("/ezviz/devices.json is not on the class path");
        }
        data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
    }

    public synchronized void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public synchronized EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        return toInfo(device(deviceSerial));
    }

    /**
     * One page (0-based) of the alarms of a device, or of all devices when the serial is null,
     * newest first, within the time range when one is given.
     */
    public synchronized List<EZAlarmInfo> getAlarmList(String deviceSerial, int pageStart, int pageSize,
                                                       Calendar beginTime, Calendar endTime) throws BaseException {
        checkToken();
        List<Device> devices = deviceSerial == null ? data.devices : Collections.singletonList(device(deviceSerial));
        List<Alarm> alarms = new ArrayList<>();
        List<Device> owners = new ArrayList<>();
        for (Device d : devices) {
            for (Alarm a : d.alarms) {
                long t = alarmTime(a);
                if ((beginTime == null || t >= beginTime.getTimeInMillis())
                        && (endTime == null || t <= endTime.getTimeInMillis())) {
                    int i = 0;
                    while (i < alarms.size() && alarmTime(alarms.get(i)) >= t) {
                        i++;
                    }
                    alarms.add(i, a);
                    owners.add(i, d);
                }
            }
        }
        List<EZAlarmInfo> page = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (int i = pageStart * pageSize; i < alarms.size() && i < (pageStart + 1) * pageSize; i++) {
            Alarm a = alarms.get(i);
            Device d = owners.get(i);
            String time = format.format(alarmTime(a));
            page.add(new EZAlarmInfo(a.id, d.serial, a.name, alarmPicture(d, a, time), time, a.read));
        }
        return page;
    }

    public synchronized boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus status) throws BaseException {
        Device d = device(deviceSerial);
        if (!d.supportDefence) {
            throw new BaseException("设备不支持布防", ERROR_BAD_ARGUMENT);
        }
        d.defence = status.getStatus();
        return true;
    }

    public synchronized boolean setDeviceName(String deviceSerial, String deviceName) throws BaseException {
        Device d = device(deviceSerial);
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        d.name = deviceName;
        return true;
    }

    /**
     * Stand-in only, for the stand-in server's rename (no access token): names the device (camera
     * 0) or its camera of that number.
     */
    public synchronized void rename(String deviceSerial, int cameraNo, String name) {
        Device d = find(deviceSerial);
        if (d == null) {
            return;
        }
        if (cameraNo == 0) {
            d.name = name;
        }
        for (Camera c : d.cameras) {
            if (c.no == cameraNo) {
                c.name = name;
            }
        }
    }

    /** Marks the alarms read; true when every id was found. */
    public synchronized boolean setAlarmStatus(List<String> alarmIds, EZConstants.EZAlarmStatus status) throws BaseException {
        checkToken();
        int found = 0;
        for (String id : alarmIds) {
            for (Device d : data.devices) {
                for (Alarm a : d.alarms) {
                    if (a.id.equals(id)) {
                        // The status argument is ignored, so every matching alarm is marked read.
                        a.read = 1;
                        found++;
                    }
                }
            }
        }
        return found == alarmIds.size();
    }

    public synchronized boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                                           EZConstants.EZPTZAction action, int speed) throws BaseException {
        camera(device(deviceSerial), cameraNo);
        // Nothing moves: the call only checks that the device and camera exist, then logs, without
        // checking that the device is online.
        log("controlPTZ " + deviceSerial + "/" + cameraNo + " " + command + " " + action + " speed " + speed);
        return true;
    }

    /** Takes a picture of the camera now and gives its address. */
    public synchronized String captureCamera(String deviceSerial, int cameraNo) throws BaseException {
        Device d = device(deviceSerial);
        if (d.status != 1) {
            throw new BaseException("设备不在线", ERROR_OFFLINE);
        }
        Camera c = camera(d, cameraNo);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis());
        // Each capture of a camera overwrites this one file, so repeated captures give the same
        // address.
        File file = new File(pictureDir(), d.serial + "-" + cameraNo + "-capture.jpg");
        writePicture(file, null, picture(640, 360, d.serial + " / " + c.no, c.name + "  " + time));
        return Uri.fromFile(file).toString();
    }

    public synchronized boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        Camera c = camera(device(deviceSerial), cameraNo);
        for (int level : c.qualities) {
            if (level == videoLevel) {
                c.videoLevel = videoLevel;
                return true;
            }
        }
        throw new BaseException("不支持的清晰度", ERROR_BAD_ARGUMENT);
    }

    /** The recorded stretches of the camera between the two times (none in the future). */
    public synchronized List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                                           Calendar startTime, Calendar stopTime) throws BaseException {
        Device d = device(deviceSerial);
        camera(d, cameraNo);
        long from = startTime.getTimeInMillis();
        long to = Math.min(stopTime.getTimeInMillis(), System.currentTimeMillis());
        List<EZDeviceRecordFile> files = new ArrayList<>();
        Calendar day = (Calendar) startTime.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        while (day.getTimeInMillis() <= to) {
            for (Segment s : d.records) {
                // Every record segment repeats each day: with a segment 08:00 to 09:30, a search
                // from 09:00 yesterday up to 08:30 today gives yesterday 09:00 to 09:30 and today
                // 08:00 to 08:30.
                long begin = Math.max(from, day.getTimeInMillis() + minutes(s.start) * 60000L);
                long end = Math.min(to, day.getTimeInMillis() + minutes(s.end) * 60000L);
                if (begin < end) {
                    files.add(new EZDeviceRecordFile(calendar(begin), calendar(end)));
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return files;
    }

    /** Gives the picture back only when the code is the verify code of the device that encrypted it. */
    public byte[] decryptData(byte[] encrypted, String verifyCode) {
        byte[] header = ENCRYPTED_HEADER.getBytes(StandardCharsets.US_ASCII);
        if (encrypted == null || encrypted.length <= header.length
                || !Arrays.equals(Arrays.copyOf(encrypted, header.length), header)) {
            return null;
        }
        int end = header.length;
        while (end < encrypted.length && encrypted[end] != '\n') {
            end++;
        }
        if (end == encrypted.length) {
            return null;
        }
        String serial = new String(encrypted, header.length, end - header.length, StandardCharsets.US_ASCII);
        synchronized (this) {
            Device d = find(serial);
            if (d == null || !d.verifyCode.equals(verifyCode)) {
                return null;
            }
        }
        // The bytes after the header come back unchanged; nothing is actually decrypted, unlike in
        // the real SDK.
        return Arrays.copyOfRange(encrypted, end + 1, encrypted.length);
    }

    // ---- used by EZPlayer ----

    /** Null when the camera can be played with this code, else why not. */
    synchronized ErrorInfo checkPlay(String deviceSerial, int cameraNo, String verifyCode) {
        try {
            Device d = device(deviceSerial);
            camera(d, cameraNo);
            if (d.status != 1) {
                return new ErrorInfo(ERROR_OFFLINE, "设备不在线");
            }
            if (d.encrypted == 1 && !d.verifyCode.equals(verifyCode)) {
                return new ErrorInfo(ERROR_VERIFY_CODE, "验证码错误");
            }
            return null;
        } catch (BaseException e) {
            return e.getObject();
        }
    }

    synchronized int videoLevel(String deviceSerial, int cameraNo) {
        for (Camera c : find(deviceSerial).cameras) {
            if (c.no == cameraNo) {
                return c.videoLevel;
            }
        }
        return EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel();
    }

    /** A plain picture: a dark frame with two lines of text. */
    static Bitmap picture(int width, int height, String line1, String line2) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        paint(new Canvas(bitmap), width, height, line1, line2);
        return bitmap;
    }

    static void paint(Canvas canvas, int width, int height, String line1, String line2) {
        canvas.drawColor(Color.rgb(38, 50, 56));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 12f);
        canvas.drawText(line1, width / 16f, height / 2f - height / 12f, paint);
        canvas.drawText(line2, width / 16f, height / 2f + height / 12f, paint);
    }

    static void log(String msg) {
        if (showLog) {
            Log.d(TAG, msg);
        }
    }

    // ---- data ----

    private void checkToken() throws BaseException {
        // Any non-empty token is accepted here, whereas the real cloud also rejects unknown or
        // expired tokens.
        if (TextUtils.isEmpty(accessToken)) {
            throw new BaseException("accessToken异常或已过期", ERROR_TOKEN);
        }
    }

    private Device find(String deviceSerial) {
        for (Device d : data.devices) {
            if (d.serial.equals(deviceSerial)) {
                return d;
            }
        }
        return null;
    }

    private Device device(String deviceSerial) throws BaseException {
        checkToken();
        Device d = find(deviceSerial);
        if (d == null) {
            throw new BaseException("设备不存在", ERROR_NO_DEVICE);
        }
        return d;
    }

    private Camera camera(Device d, int cameraNo) throws BaseException {
        for (Camera c : d.cameras) {
            if (c.no == cameraNo) {
                return c;
            }
        }
        throw new BaseException("通道不存在", ERROR_NO_CAMERA);
    }

    private EZDeviceInfo toInfo(Device d) {
        List<EZCameraInfo> cameras = new ArrayList<>();
        for (Camera c : d.cameras) {
            List<EZVideoQualityInfo> qualities = new ArrayList<>();
            for (int level : c.qualities) {
                qualities.add(new EZVideoQualityInfo(level));
            }
            cameras.add(new EZCameraInfo(d.serial, c.no, c.name, c.videoLevel, qualities));
        }
        return new EZDeviceInfo(d.serial, d.name, d.type, d.status, d.encrypted, d.defence,
                d.supportDefence, cameras);
    }

    private long alarmTime(Alarm a) {
        // Alarm times count back from when devices.json was loaded, so the same alarm gets a new
        // time on each run.
        return loadTime - a.minutesAgo * 60000L;
    }

    /** Draws the alarm's picture once (encrypted when its name says so) and gives its address. */
    private String alarmPicture(Device d, Alarm a, String time) {
        int q = a.pic.indexOf('?');
        String name = q < 0 ? a.pic : a.pic.substring(0, q);
        String query = q < 0 ? "" : a.pic.substring(q);
        File file = new File(pictureDir(), name);
        if (!file.exists()) {
            boolean encrypted = "1".equals(Uri.parse(a.pic).getQueryParameter("isEncrypted"));
            writePicture(file, encrypted ? d.serial : null, picture(640, 360, d.serial + "  " + a.name, time));
        }
        return "http://" + System.getProperty("talmevio.server", "127.0.0.1") + ":8090/ezviz/" + name + query;
    }

    /** A picture that the stand-in drew, for the stand-in server to serve. */
    public static File pictureFile(String name) {
        return new File(pictureDir(), name);
    }

    private static void writePicture(File file, String encryptedFor, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (encryptedFor != null) {
                out.write((ENCRYPTED_HEADER + encryptedFor + "\n").getBytes(StandardCharsets.US_ASCII));
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(out.toByteArray());
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot rename " + tmp);
            }
        } catch (IOException e) {
            Log.e(TAG, "writePicture " + file, e);
        } finally {
            bitmap.recycle();
        }
    }

    private static File pictureDir() {
        File base = application != null ? application.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "ezviz");
        dir.mkdirs();
        return dir;
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /** Shape of devices.json. */
    private static class Data {
        List<Device> devices;
    }

    private static class Device {
        String serial;
        String name;
        String type;
        int status;
        int encrypted;
        String verifyCode;
        int defence;
        boolean supportDefence;
        List<Camera> cameras;
        List<Alarm> alarms;
        List<Segment> records;
    }

    private static class Camera {
        int no;
        String name;
        int videoLevel;
        int[] qualities;
    }

    private static class Alarm {
        String id;
        String name;
        int minutesAgo;
        int read;
        String pic;
    }

    private static class Segment {
        String start;
        String end;
    }
}
