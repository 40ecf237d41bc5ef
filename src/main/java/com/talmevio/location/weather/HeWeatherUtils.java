/*
 * Runs a fuzzy, worldwide HeWeather city lookup for a typed name and turns only the first match
 * into a CityBean for a SearchResultCallback. The SDK listener builds the bean from that match: a
 * display name with fallbacks, a "lon,lat" location string, the id, the country and the admin
 * area. On an error or a non-OK status the callback gets a null bean, and its second argument
 * carries the exception message or the status code.
 */
package com.talmevio.location.weather;

import android.text.TextUtils;

import com.talmevio.location.MyApp;
import com.talmevio.location.interfaces.SearchResultCallback;

import interfaces.heweather.com.interfacesmodule.bean.base.Code;
import interfaces.heweather.com.interfacesmodule.bean.base.Lang;
import interfaces.heweather.com.interfacesmodule.bean.base.Mode;
import interfaces.heweather.com.interfacesmodule.bean.base.Range;
import interfaces.heweather.com.interfacesmodule.bean.geo.GeoBean;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.List;

public class HeWeatherUtils {

    /**
     * 搜索城市
     *
     * @param city：厦门
     */
    public static void getSearchResult(String city, SearchResultCallback callback) {
        //该方法为 和风天气城市搜索
        HeWeather.getGeoCityLookup(MyApp.instance, city, Mode.FUZZY, Range.WORLD, 10, Lang.ZH_HANS, new HeWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable throwable) {
                callback.setResult(null, throwable.getMessage());
            }

            @Override
            public void onSuccess(GeoBean geoBean) {
                // Only the OK status code leads to reading the location list; any other status is
                // passed on as the message with a null bean.
                if (geoBean.getStatus().equals(Code.OK.getCode())) {
                    List<GeoBean.LocationBean> locationBeans = geoBean.getLocationBean();
                    if (locationBeans == null || locationBeans.isEmpty()) {
                        callback.setResult(null, "获取位置为空");
                    } else {
                        // Up to 10 matches are requested, but only the first one is used here.
                        GeoBean.LocationBean beans = locationBeans.get(0);
                        String adm2 = beans.getAdm2(); //厦门
                        String adm1 = beans.getAdm1(); //福建
                        String country = beans.getCountry(); //中国
                        // Name fallback: an empty adm2 with adm1 "福建" gives the city name 福建.
                        if (TextUtils.isEmpty(adm2)) {
                            adm2 = adm1;
                        }

                        // This runs after the adm2 fallback, so the country is the name only when
                        // both adm2 and adm1 are empty.
                        if (TextUtils.isEmpty(adm2)) {
                            adm2 = country;
                        }

                        String lon = beans.getLon();
                        String lat = beans.getLat();
                        // Longitude comes first, so lon "118.1" and lat "24.4" give "118.1,24.4";
                        // WeatherUtils later sends this string to the forecast request and uses it
                        // as the cache key.
                        String location = lon + "," + lat;
                        CityBean cityBean = new CityBean(adm2, location);
                        cityBean.setCityId(beans.getId());
                        cityBean.setCnty(country);
                        cityBean.setAdminArea(adm1);
                        // On success the second argument is the OK status code, not an empty
                        // message.
                        callback.setResult(cityBean, geoBean.getStatus());
                    }
                } else {
                    callback.setResult(null, geoBean.getStatus());
                }


            }
        });

    }


}
