// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.view.HeWeather),
// written from this project's callers: the weather service, answered from the class-path data
// file heweather/cities.json. A city lookup searches its cities by name; a 7-day forecast is
// computed from the climate figures of the city at that location, varying deterministically by
// day. Answers are posted to the main looper, as the service's callbacks arrive there.
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import interfaces.heweather.com.interfacesmodule.bean.base.Code;
import interfaces.heweather.com.interfacesmodule.bean.base.Lang;
import interfaces.heweather.com.interfacesmodule.bean.base.Mode;
import interfaces.heweather.com.interfacesmodule.bean.base.Range;
import interfaces.heweather.com.interfacesmodule.bean.base.Unit;
import interfaces.heweather.com.interfacesmodule.bean.geo.GeoBean;
import interfaces.heweather.com.interfacesmodule.bean.weather.WeatherDailyBean;

public class HeWeather {
    private static final String DATA_FILE = "heweather/cities.json";
    private static JSONArray cities;

    public interface OnResultGeoListener {
        void onError(Throwable throwable);

        void onSuccess(GeoBean geoBean);
    }

    public interface OnResultWeatherDailyListener {
        void onError(Throwable throwable);

        void onSuccess(WeatherDailyBean weatherDailyBean);
    }

    /**
     * Cities whose name contains the text (or is contained in it, as in "寿光市"), exact names first,
     * at most number of them. None found: status 404 and no locations.
     */
    public static void getGeoCityLookup(Context context, String location, Mode mode, Range range, int number,
                                        Lang lang, OnResultGeoListener listener) {
        JSONArray all;
        try {
            all = loadCities();
        } catch (Exception e) {
            post(() -> listener.onError(e));
            return;
        }
        String text = location == null ? "" : location.trim();
        List<GeoBean.LocationBean> exact = new ArrayList<>();
        List<GeoBean.LocationBean> partial = new ArrayList<>();
        for (int i = 0; i < all.length() && !text.isEmpty(); i++) {
            JSONObject city = all.optJSONObject(i);
            String name = city.optString("name");
            if (name.equals(text)) {
                exact.add(toLocation(city));
            } else if (name.contains(text) || text.contains(name)) {
                partial.add(toLocation(city));
            }
        }
        exact.addAll(partial);
        List<GeoBean.LocationBean> found = new ArrayList<>(exact.subList(0, Math.min(number, exact.size())));
        GeoBean geoBean = new GeoBean();
        geoBean.setStatus(found.isEmpty() ? Code.NOT_FOUND.getCode() : Code.OK.getCode());
        geoBean.setLocationBean(found);
        post(() -> listener.onSuccess(geoBean));
    }

    /**
     * Seven days from today for a location given as "lon,lat" (or as a city id) of a city in the
     * data file. An unknown location gives code 404 and no days.
     */
    public static void getWeather7D(Context context, String location, Lang lang, Unit unit,
                                    OnResultWeatherDailyListener listener) {
        // Context, lang and unit are ignored and the seven days are computed from the data file's
        // climate figures in this stub, unlike the HeWeather SDK, which fetches a real forecast
        // from the weather web service in the requested language and units.
        WeatherDailyBean bean = new WeatherDailyBean();
        try {
            JSONObject city = findCity(loadCities(), location);
            if (city == null) {
                bean.setCode(Code.NOT_FOUND.getCode());
            } else {
                bean.setCode(Code.OK.getCode());
                bean.setDaily(forecast(city));
            }
        } catch (Exception e) {
            post(() -> listener.onError(e));
            return;
        }
        post(() -> listener.onSuccess(bean));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static synchronized JSONArray loadCities() throws IOException, JSONException {
        if (!HeConfig.isInitialized()) {
            throw new IllegalStateException("HeConfig.init 未调用: 缺少开发者 ID 与 KEY");
        }
        if (cities == null) {
            InputStream in = HeWeather.class.getClassLoader().getResourceAsStream(DATA_FILE);
            if (in == null) throw new IOException(DATA_FILE + " not found on the class path");
            try (InputStream stream = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
                cities = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("cities");
            }
        }
        return cities;
    }

    private static GeoBean.LocationBean toLocation(JSONObject city) {
        GeoBean.LocationBean bean = new GeoBean.LocationBean();
        bean.setId(city.optString("id"));
        bean.setName(city.optString("name"));
        bean.setAdm2(city.optString("adm2"));
        bean.setAdm1(city.optString("adm1"));
        bean.setCountry(city.optString("country"));
        bean.setLon(city.optString("lon"));
        bean.setLat(city.optString("lat"));
        return bean;
    }

    /** The city with that id, or the nearest one within 0.5 degrees of "lon,lat". */
    private static JSONObject findCity(JSONArray all, String location) {
        if (location == null) return null;
        String[] parts = location.split(",");
        double lon = Double.NaN, lat = Double.NaN;
        if (parts.length == 2) {
            try {
                lon = Double.parseDouble(parts[0].trim());
                lat = Double.parseDouble(parts[1].trim());
            } catch (NumberFormatException ignored) {
                // not a coordinate: looked up as an id below
            }
        }
        JSONObject best = null;
        double bestDistance = 0.5;
        for (int i = 0; i < all.length(); i++) {
            JSONObject city = all.optJSONObject(i);
            if (city.optString("id").equals(location.trim())) return city;
            if (Double.isNaN(lon)) continue;
            double distance = Math.hypot(city.optDouble("lon") - lon, city.optDouble("lat") - lat);
            if (distance <= bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return best;
    }

    private static List<WeatherDailyBean.DailyBean> forecast(JSONObject city) throws JSONException {
        JSONArray tempMin = city.getJSONArray("tempMin");
        JSONArray tempMax = city.getJSONArray("tempMax");
        JSONArray weathers = city.getJSONArray("weathers");
        int seed = Math.abs(city.optString("id").hashCode() % 97);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        List<WeatherDailyBean.DailyBean> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // The same date gives the same figures on every request.
            long dayNumber = (day.getTimeInMillis() + day.get(Calendar.ZONE_OFFSET) + day.get(Calendar.DST_OFFSET))
                    / (24L * 60 * 60 * 1000);
            int month = day.get(Calendar.MONTH);
            int shift = (int) ((dayNumber * 5 + seed) % 7) - 3;
            JSONObject weather = weathers.getJSONObject((int) ((dayNumber * 3 + seed) % weathers.length()));
            String icon = weather.getString("icon");
            String text = weather.getString("text");
            boolean rain = icon.startsWith("3");
            int max = tempMax.getInt(month) + shift - (rain ? 2 : 0);
            int min = Math.min(tempMin.getInt(month) + shift, max - 4);
            if (rain && max <= 2) {
                icon = "400";
                text = "小雪";
            }
            WeatherDailyBean.DailyBean bean = new WeatherDailyBean.DailyBean();
            bean.setFxDate(format.format(day.getTime()));
            bean.setIconDay(icon);
            bean.setTextDay(text);
            bean.setTempMax(String.valueOf(max));
            bean.setTempMin(String.valueOf(min));
            days.add(bean);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
