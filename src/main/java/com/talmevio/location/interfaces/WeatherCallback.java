/*
 * Callback reporting either a list of daily weather entries from the HeWeather SDK or an error
 * string.
 */
package com.talmevio.location.interfaces;

import interfaces.heweather.com.interfacesmodule.bean.weather.WeatherDailyBean;

import java.util.List;

public interface WeatherCallback {
    void success(List<WeatherDailyBean.DailyBean> dailyBeans);
    void fail(String error);
}
