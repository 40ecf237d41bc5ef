/*
 * Caches daily forecasts in SPUtils under a caller-chosen key. The stored value is the JSON of a
 * wrapper that holds the forecast list as a JSON string plus the time it was saved.
 * setCacheWeather writes an entry. getCacheWeather returns the list only while the entry is no
 * older than duration; for an expired, missing or empty entry it returns null, so callers treat
 * null as "fetch again".
 */
package com.talmevio.location.weather;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talmevio.location.utils.JsonUtils;
import com.talmevio.location.utils.SPUtils;

import interfaces.heweather.com.interfacesmodule.bean.weather.WeatherDailyBean;

import java.io.Serializable;
import java.util.List;

//天气信息
public class WeatherForecast implements Serializable {
    /**
     * JSON array of DailyBean, so the stored value is JSON that contains a JSON string.
     */
    private String message;
    /**
     * Milliseconds since the epoch at the moment of saving, compared against the current time when
     * reading.
     */
    private long cacheTime;

    //缓存持续时间
    public static long duration = 60 * 1000 * 60;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    //存入
    public static void setCacheWeather(String key, List<WeatherDailyBean.DailyBean> weatherDailyBeans) {
        String cacheMessage = new Gson().toJson(weatherDailyBeans);
        WeatherForecast weatherForecast = new WeatherForecast();
        weatherForecast.setMessage(cacheMessage);
        // The timestamp is taken at write time, so every save restarts the one-hour window.
        weatherForecast.setCacheTime(System.currentTimeMillis());
        SPUtils.setCacheWeather(key, new Gson().toJson(weatherForecast));
    }

    //取出
    public static List<WeatherDailyBean.DailyBean> getCacheWeather(String key) {
        String cacheWeather = SPUtils.getCacheWeather(key);
        if (TextUtils.isEmpty(cacheWeather)) {
            return null;
        }
        WeatherForecast weatherForecast = new Gson().fromJson(cacheWeather, WeatherForecast.class);
        if (weatherForecast == null) {
            return null;
        }
        // duration is 3,600,000 ms. Example: an entry saved at 10:00 is still returned at 10:59
        // and at exactly 11:00, because the check is a strict >, and gives null at 11:01.
        long cacheTime = weatherForecast.getCacheTime();
        //判断缓存时间是否超时未更新
        if (System.currentTimeMillis() - cacheTime > duration) {
            //已经超时---1个小时以上未更新
            return null;
        }
        String cacheMessage = weatherForecast.getMessage();
        // Rebuilds the typed list from the inner JSON string through JsonUtils.
        List<WeatherDailyBean.DailyBean> weatherDailyBeans = JsonUtils.jsonArray2List(cacheMessage, WeatherDailyBean.DailyBean.class);
        return weatherDailyBeans;
    }
}
