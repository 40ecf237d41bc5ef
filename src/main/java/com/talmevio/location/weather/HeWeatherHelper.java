/*
 * Registers the two constants with the HeWeather SDK configuration, then switches the SDK to its
 * development service, in that order.
 */
package com.talmevio.location.weather;

import interfaces.heweather.com.interfacesmodule.view.HeConfig;

public class HeWeatherHelper {
    public static final String PUBLIC_ID = "YOUR_PUBLIC_ID";
    public static final String APK_KEY = "YOUR_API_KEY";

    public static void init() {
        // 初始化开发者配置
        HeConfig.init(PUBLIC_ID, APK_KEY);
        // 切换到开发服务
        HeConfig.switchToDevService();
    }
}
