/*
 * Delivers the 7-day forecast to a WeatherCallback and uses the cache when the city has not
 * changed. A static CityBean remembers the last city across calls. When the name is the same, the
 * forecast is read from the WeatherForecast cache under the city's location string, and a miss or
 * expired entry falls back to the network. A new city replaces the remembered one and always goes
 * online. An online success writes the cache before calling success; errors and non-OK codes call
 * fail.
 */
package com.talmevio.location.weather;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talmevio.location.interfaces.WeatherCallback;
import com.talmevio.location.utils.LogUtils;

import interfaces.heweather.com.interfacesmodule.bean.base.Code;
import interfaces.heweather.com.interfacesmodule.bean.base.Lang;
import interfaces.heweather.com.interfacesmodule.bean.base.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.WeatherDailyBean;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.List;

public class WeatherUtils {
    public static String TAG = WeatherUtils.class.getSimpleName();
    /**
     * Static, so it is shared by every caller for the life of the process; it is compared only by
     * city name.
     */
    private static CityBean mCityBean;

    /**
     * @param context 上下文
     * @param nowCity CityBean（城市信息）
     * @param callback 天气回调
     */
    public static void getWeatherForecast(Context context, CityBean nowCity, WeatherCallback callback) {
        //1、先判断城市的名称
        if (nowCity == null) return;

        // Example: the first request for 厦门 goes online and fills the cache, and a second request
        // within the hour returns the cached list with no network call.
        if (mCityBean != null && nowCity.getCityName().equals(mCityBean.getCityName())) {
            //城市没变
            List<WeatherDailyBean.DailyBean> weatherDailyBeans = WeatherForecast.getCacheWeather(nowCity.getLocation());
            if (weatherDailyBeans != null) {
                callback.success(weatherDailyBeans);
            } else {
                getWeatherForecastOnline(context, nowCity.getLocation(), callback);
            }
        } else {
            //城市变了
            mCityBean = nowCity;
            // A changed city always goes online, even when an unexpired cache entry exists for its
            // location.
            getWeatherForecastOnline(context, nowCity.getLocation(), callback);
        }


    }


    public static void getWeatherForecastOnline(Context context, String location, WeatherCallback callback) {
        // An empty location returns without calling the callback at all.
        if (TextUtils.isEmpty(location)) return;
        LogUtils.d(TAG, "getWeatherForecastOnline: 在线获取的天气");

        HeWeather.getWeather7D(context, location, Lang.ZH_HANS, Unit.METRIC, new HeWeather.OnResultWeatherDailyListener() {
            @Override
            public void onError(Throwable e) {
                callback.fail(e.getMessage());
            }

            @Override
            public void onSuccess(WeatherDailyBean weatherDailyBean) {
                // The status code is compared without regard to case.
                if (Code.OK.getCode().equalsIgnoreCase(weatherDailyBean.getCode())) {
                    List<WeatherDailyBean.DailyBean> daily7d = weatherDailyBean.getDaily();
                    WeatherForecast weatherForecast = new WeatherForecast();
                    // The cache key is the same location string that getWeatherForecast reads
                    // from.
                    WeatherForecast.setCacheWeather(location, daily7d);
                    callback.success(daily7d);
                    //更新
                } else {
                    // The full response is written to the log as JSON, while the callback only
                    // gets a fixed message.
                    String message = new Gson().toJson(weatherDailyBean);
                    LogUtils.e(TAG, "未查询到天气数据: "+message);
                    callback.fail("未查询到天气数据");
                }
            }
        });



    }


}
