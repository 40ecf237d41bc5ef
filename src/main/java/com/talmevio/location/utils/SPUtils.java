/*
 * Saves login, company, park, sensor and settings data in one private SharedPreferences file. The
 * file is opened lazily by getSharedPreferences and cached in a static field, and every accessor
 * reads and writes through it. Simple values sit under fixed string keys. Company, park, sensor
 * type and timing data are turned into JSON with Gson on write and parsed back on read. Getters
 * return a default such as null, true, false or -1 when a key was never written.
 */
package com.talmevio.location.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmevio.location.MyApp;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.LoginData;
import com.talmevio.location.bean.SensorType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description sp存储工具类
 */
public class SPUtils {

    private static final String TAG = SPUtils.class.getSimpleName();

    // 存储文件名称
    private static final String SP_FILE_NAME = "sp_file_name";

    /**
     * Cached preferences handle; it stays null until the first getSharedPreferences call.
     */
    private static SharedPreferences mSP = null;

    /**
     * Opens the file in private mode through the application instance on first use and reuses it
     * afterward, so MyApp.instance must be set before the first call.
     */
    public static SharedPreferences getSharedPreferences() {
        if (mSP == null) {
            mSP = MyApp.instance.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        }
        return mSP;
    }

    /**
     * 是否是第一次打开
     *
     * @param isFirst 是否是第一次打开软件
     */
    public static void setFirstOpen(boolean isFirst) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getFirstOpen already sees the new value.
        getSharedPreferences().edit().putBoolean("firstOpen", isFirst).apply();
    }

    public static synchronized boolean getFirstOpen() {
        // Defaults to true, so a fresh install counts as a first open until setFirstOpen(false) is
        // stored.
        return getSharedPreferences().getBoolean("firstOpen", true);
    }

    /**
     * 保存token
     *
     * @param token token
     */
    public static void setToken(String token) {
        getSharedPreferences().edit().putString("token", token).apply();
    }

    /**
     * 获取token
     */
    public static String getToken() {
        return getSharedPreferences().getString("token", null);
    }

    /**
     * 保存accessToken
     *
     * @param accessToken accessToken
     */
    public static void setAccessToken(String accessToken) {
        getSharedPreferences().edit().putString("accessToken", accessToken).apply();
    }

    /**
     * 获取accessToken
     */
    public static String getAccessToken() {
        return getSharedPreferences().getString("accessToken", null);
    }

    /**
     * 保存登录的用户名
     */
    public static void setUsername(String username) {
        getSharedPreferences().edit().putString("username", username).apply();
    }

    /**
     * 获取登录的用户名
     */
    public static String getUsername() {
        return getSharedPreferences().getString("username", null);
    }

    /**
     * 保存登录的密码
     */
    public static void setPassword(String password) {
        getSharedPreferences().edit().putString("password", password).apply();
    }

    /**
     * 获取登录的密码
     */
    public static String getPassword() {
        return getSharedPreferences().getString("password", null);
    }

    /**
     * 保存用户头像
     */
    public static void setUserPic(String userPic) {
        getSharedPreferences().edit().putString("userPic", userPic).apply();
    }

    /**
     * 获取用户头像
     */
    public static String getUserPic() {
        return getSharedPreferences().getString("userPic", null);
    }

    /**
     * 保存昵称
     */
    public static void setNickame(String realName) {
        // Stored under the key realName, which getNickname reads back.
        getSharedPreferences().edit().putString("realName", realName).apply();
    }

    /**
     * 获取昵称
     */
    public static String getNickname() {
        return getSharedPreferences().getString("realName", null);
    }

    /**
     * 保存用户性别
     */
    public static void setUserSex(int sex) {
        getSharedPreferences().edit().putInt("userSex", sex).apply();
    }

    /**
     * 获取用户性别
     */
    public static int getUserSex() {
        // -1 means nothing was saved; getUserSexString handles it like any value other than 0 or
        // 1.
        return getSharedPreferences().getInt("userSex", -1);
    }


    /**
     * 获取用户性别String
     */
    public static String getUserSexString() {
        // Maps 0 to the first label, 1 to the second, and -1 (unset) or any other value to the
        // third.
        int sex = getSharedPreferences().getInt("userSex", -1);
        if (sex == 0) {
            return "男";
        } else if (sex == 1) {
            return "女";
        } else {
            return "未知";
        }
    }

    /**
     * 保存天气数据
     */
    public static void setCacheWeather(String key, String weatherData) {
        // The caller picks the key, and it shares the file with the fixed keys in this class, so a
        // key such as token would overwrite that entry.
        getSharedPreferences().edit().putString(key, weatherData).apply();
    }

    public static String getCacheWeather(String key) {
        return getSharedPreferences().getString(key, null);
    }

    /**
     * 保存多公司信息列表
     */
    public static void setComList(List<LoginData.ComListBean> list) {
        Gson gson = new Gson();
        String comListJson = gson.toJson(list);
        // commit writes synchronously, unlike the apply calls elsewhere, so the list is on disk
        // before this returns.
        getSharedPreferences().edit().putString("comListJson", comListJson).commit();
    }

    /**
     * 取多公司信息列表
     */
    public static List<LoginData.ComListBean> getComList() {
        // JsonUtils.jsonArray2List receives null here when no list was ever saved.
        return JsonUtils.jsonArray2List(getSharedPreferences().getString("comListJson", null),
                LoginData.ComListBean.class);
    }

    /**
     * 保存当前公司信息
     */
    public static void setCurrentCompany(LoginData.ComListBean mCurrentCompanyBean) {
        Gson gson = new Gson();
        String comBeanJson = gson.toJson(mCurrentCompanyBean);
        getSharedPreferences().edit().putString("currentCompany", comBeanJson).commit();
    }

    /**
     * 获取当前公司信息
     */
    public static LoginData.ComListBean getCurrentCompany() {
        String comBeanJson = getSharedPreferences().getString("currentCompany", null);
        Gson gson = new Gson();
        // Gson returns null for a null string, so this yields null until setCurrentCompany has
        // run.
        return gson.fromJson(comBeanJson, LoginData.ComListBean.class);
    }

    /**
     * 保存当前停车场/地点信息
     */
    public static void setCurrentPark(HomeInfo1.ParkAndPlaceListVoListBean mCurrentParkBean) {
        Gson gson = new Gson();
        String parkListJson = gson.toJson(mCurrentParkBean);
        getSharedPreferences().edit().putString("currentPark", parkListJson).commit();
    }

    /**
     * 获取当前停车场/地点信息
     */
    public static HomeInfo1.ParkAndPlaceListVoListBean getCurrentPark() {
        String parkJson = getSharedPreferences().getString("currentPark", null);
        Gson gson = new Gson();
        // Null when no park has been saved.
        return gson.fromJson(parkJson, HomeInfo1.ParkAndPlaceListVoListBean.class);
    }

    /**
     * 保存传感器类型列表
     */
    public static void setSensorTypeMapByAlias(Map<String, SensorType> sensorTypeMap) {
        Gson gson = new Gson();
        String typeListJson = gson.toJson(sensorTypeMap);
        getSharedPreferences().edit().putString("sensorTypeMap", typeListJson).apply();
    }

    /**
     * 获取传感器类型列表ByAlias
     */
    public static Map<String, SensorType> getSensorTypMapByAlias() {
        String typeJson = getSharedPreferences().getString("sensorTypeMap", null);
        // The TypeToken keeps the generic Map<String, SensorType> type, so values come back as
        // SensorType objects rather than generic maps.
        Type type = new TypeToken<Map<String, SensorType>>() {
        }.getType();
        return new Gson().fromJson(typeJson, type);
    }

    /**
     * 获取传感器类型列表ById
     */
    public static Map<Integer, SensorType> getSensorTypMapById() {
        // Requires setSensorTypeMapByAlias to have stored a map; with nothing stored the alias
        // lookup returns null and the loop below throws.
        Map<String, SensorType> mapByAlias = getSensorTypMapByAlias();
        Map<Integer, SensorType> mapById = new HashMap<>();
        for (SensorType sensorType : mapByAlias.values()) {
            // Rekeys each type by its id; if two types share an id, the one met later in the
            // iteration replaces the earlier one.
            mapById.put(sensorType.getId(), sensorType);
        }
        return mapById;
    }

    /**
     * 设置无车场是否提醒
     */
    public static void setNoParkNoRemind(int comId, boolean isNoRemind) {
        // The key is the company id as text, for example comId 12 is stored under "12", giving one
        // flag per company in the same file.
        getSharedPreferences().edit().putBoolean(String.valueOf(comId), isNoRemind).apply();
    }

    /**
     * 获取无车场是否提醒
     */
    public static boolean getNoParkNoRemind(int comId) {
        // False until a flag has been saved for that company.
        return getSharedPreferences().getBoolean(String.valueOf(comId), false);
    }

    /**
     * 保存定时任务列表
     */
    public static void setTimingTask(Map<Integer, List<Long>> timingMap) {
        Gson gson = new Gson();
        // Gson writes the Integer keys as JSON object names; the TypeToken in getTimingTask turns
        // them back into Integer.
        String timingMapJson = gson.toJson(timingMap);
        getSharedPreferences().edit().putString("endTimingMap", timingMapJson).apply();
    }

    /**
     * 获取定时任务列表
     */
    public static Map<Integer, List<Long>> getTimingTask() {
        String typeJson = getSharedPreferences().getString("endTimingMap", null);
        Type type = new TypeToken<Map<Integer, List<Long>>>() {
        }.getType();
        return new Gson().fromJson(typeJson, type);
    }


    /**
     * 设置用户头像是否是第一次打开
     */
    public static void setAvatarFirstOpen(boolean isFirst) {
        getSharedPreferences().edit().putBoolean("firstAvatarOpen", isFirst).apply();
    }

    public static synchronized boolean getAvatarFirstOpen() {
        // Defaults to true like getFirstOpen but uses its own key, so the two flags are
        // independent.
        return getSharedPreferences().getBoolean("firstAvatarOpen", true);
    }
}
