package com.talmevio.location.camera;

import android.content.Context;
import android.content.SharedPreferences;

import com.talmevio.location.MyApp;

/**
 * Keeps each device's verify code, keyed by its serial.
 */
public class SpTool {

    private static final String SP_NAME = "device_verify_code";

    private static SharedPreferences getSp() {
        return MyApp.instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when no code was saved for the serial.
     */
    public static String getDeviceSerialVerifyCode(String deviceSerial) {
        return getSp().getString(deviceSerial, null);
    }

    public static void setDeviceSerialVerifyCode(String deviceSerial, String verifyCode) {
        getSp().edit().putString(deviceSerial, verifyCode).apply();
    }
}
