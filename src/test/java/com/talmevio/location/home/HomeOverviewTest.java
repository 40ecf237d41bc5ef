/*
 * Robolectric tests drive the home tab against a test server whose in-memory store lists parks,
 * banner pictures and price pictures. They check what the header shows: company and park names,
 * area and greenhouse totals on two arc gauges, the park city's weather, banner and price links,
 * shortcut buttons and the scan page's result. A test that needs an extra park runs inside
 * withPark, which adds it to the shared "parks" list only while its body runs. The waits such as
 * waitText and waitUntil let asynchronous loads finish before each assertion.
 */
package com.talmevio.location.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.R;
import com.talmevio.location.activity.HomeActivity;
import com.talmevio.location.activity.ScanQRCodeActivity;
import com.talmevio.location.activity.SupplyDemandInfoActivity;
import com.talmevio.location.activity.WebviewActivity;
import com.talmevio.location.camera.MonitorFragment;
import com.talmevio.location.utils.SPUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import interfaces.heweather.com.interfacesmodule.bean.base.Lang;
import interfaces.heweather.com.interfacesmodule.bean.base.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.WeatherDailyBean;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's header: parks, company, weather, banner, shortcuts and scan. */
@RunWith(RobolectricTestRunner.class)
public class HomeOverviewTest extends HomeBase {

    /**
     * Reads the named field of the arc gauge view by reflection, so the field name must match the
     * view's own field; the generic result is returned as an int.
     */
    static int arc(Activity home, int id, String field) {
        return ReflectionHelpers.getField(view(home, id), field);
    }

    /** A park of that company, with one greenhouse, while the body runs. */
    static void withPark(int comId, String name, String city, Runnable body) {
        // Builds a park in the store's shape: a fresh store id, the owning company id, name, city,
        // a 60 mu area and one greenhouse named 新田一号棚, so choosing it shows that greenhouse and
        // 基地面积：60亩.
        JsonObject park = new JsonObject();
        park.addProperty("id", server.store.nextId());
        park.addProperty("comId", comId);
        park.addProperty("name", name);
        park.addProperty("city", city);
        park.addProperty("area", 60);
        park.addProperty("areaUnit", "亩");
        JsonObject place = new JsonObject();
        place.addProperty("id", server.store.nextId());
        place.addProperty("name", "新田一号棚");
        JsonArray places = new JsonArray();
        places.add(place);
        park.add("places", places);
        JsonArray parks = server.store.list("parks");
        // The list is shared with the server that answers requests, so it is only changed under
        // its own lock, for the removal too.
        synchronized (parks) { parks.add(park); }
        try {
            body.run();
        } finally {
            // Removing the park in finally means a failed assertion in the body cannot leave the
            // extra park for later tests.
            synchronized (parks) { parks.remove(park); }
        }
    }

    @Test
    public void overviewOfTheCompanysParks() {
        Activity home = home();
        assertEquals("绿源农业", text(home, R.id.company_name));
        assertEquals("寿光蔬菜园区", text(home, R.id.park));
        assertEquals("基地面积：320亩", text(home, R.id.tv_base_area));
        assertEquals("大棚数量：3个", text(home, R.id.tv_warehouse_count));
        // parks 320.5 and 150 mu, 3 and 1 greenhouses
        assertEquals(470, arc(home, R.id.arc_progress1, "max"));
        // The gauges take whole numbers: 320.5 + 150 = 470.5 gives max 470, and the current park's
        // 320.5 gives progress 320, the same figure the area text shows.
        assertEquals(320, arc(home, R.id.arc_progress1, "progress"));
        // Greenhouse gauge: max is all greenhouses, 3 + 1 = 4, and progress the current park's 3.
        assertEquals(4, arc(home, R.id.arc_progress2, "max"));
        assertEquals(3, arc(home, R.id.arc_progress2, "progress"));
        // The banner holds one slide per carouselPic entry in the store.
        assertEquals(server.store.list("carouselPic").size(), ((Banner<?, ?>) view(home, R.id.banner)).getRealCount());
    }

    @Test
    public void noParkDialogUntilOptedOut_pullReloads() {
        // This user's company, id 3 below, has no park in the store, so the screen shows the 暂无
        // placeholders and the no-park dialog.
        Activity home = login("13800000003", PASS);
        waitText(home, R.id.park, "暂无园区");
        assertEquals("暂无大棚", text(home, R.id.place));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertFalse(find(root, "当前公司暂无园区").isEmpty());
        ((CheckBox) root.findViewById(R.id.checkbox)).setChecked(true);
        // Confirming with the box checked stores the opt-out for company 3, which the next
        // assertion reads back.
        root.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getNoParkNoRemind(3));

        // A pull reloads the parks; with the opt-out stored, the latest dialog must still be the
        // same object, so no second dialog appeared.
        pull(home);
        waitUntil("reload", () -> !((SmartRefreshLayout) view(home, R.id.refresh_layout)).isRefreshing());
        assertSame("no second dialog", dialog, ShadowDialog.getLatestDialog());

        // After a park is added for company 3, one more pull must show it, its greenhouse and its
        // area on the same activity.
        withPark(3, "新田一号园区", "济南", () -> {
            pull(home);
            waitText(home, R.id.park, "新田一号园区");
            assertEquals("新田一号棚", text(home, R.id.place));
            assertEquals("基地面积：60亩", text(home, R.id.tv_base_area));
        });
    }

    @Test
    public void switchCompanyFromThePopup() {
        Activity home = home();
        // The company name opens a popup of companies; choosing 丰收合作社 loads its first park, 成都果园,
        // and greenhouse 猕猴桃棚.
        press(home, R.id.company_name);
        pickInPopup("丰收合作社");
        waitText(home, R.id.park, "成都果园");
        assertEquals("丰收合作社", text(home, R.id.company_name));
        assertEquals("猕猴桃棚", text(home, R.id.place));
        // The choice is saved: company id 2 becomes the current company.
        assertEquals(2, SPUtils.getCurrentCompany().getId());
        // The monitor tab, second in HomeActivity's fragment list, must show the new company name
        // as well.
        MonitorFragment monitor = (MonitorFragment) ((HomeActivity) home).fragmentList.get(1);
        assertEquals("丰收合作社", ((TextView) monitor.requireView().findViewById(R.id.company_name)).getText().toString());
    }

    @Test
    public void pickAPark() {
        Activity home = home();
        // Choosing 杭州茶园 makes park 12 current and redraws area, gauges, weather city and the
        // templates of its first greenhouse, 茶园一区.
        press(home, R.id.park);
        pickInDialog("杭州茶园");
        waitText(home, R.id.place, "茶园一区");
        assertEquals(12, SPUtils.getCurrentPark().getId());
        assertEquals("基地面积：150亩", text(home, R.id.tv_base_area));
        // Progress now reads that park's 150 mu and 1 greenhouse.
        assertEquals(150, arc(home, R.id.arc_progress1, "progress"));
        assertEquals(1, arc(home, R.id.arc_progress2, "progress"));
        waitText(home, R.id.weather_status, "杭州");
        waitUntil("first greenhouse's templates", () -> !find(view(home, R.id.grow_monitor), "龙井茶").isEmpty());
    }

    @Test
    public void weatherOfTheParksCity() {
        Activity home = home();
        // The default park's city is 潍坊.
        waitText(home, R.id.weather_status, "潍坊");
        // A one-element array lets the anonymous listener pass its result out of the callback.
        WeatherDailyBean[] forecast = new WeatherDailyBean[1];
        // Asks the weather service itself for the seven-day forecast for 118.74,36.88, so the
        // expected temperature comes from the same data the screen shows.
        HeWeather.getWeather7D(null, "118.74,36.88", Lang.ZH_HANS, Unit.METRIC, new HeWeather.OnResultWeatherDailyListener() {
            public void onError(Throwable e) { throw new AssertionError(e); }
            public void onSuccess(WeatherDailyBean bean) { forecast[0] = bean; }
        });
        waitUntil("forecast", () -> forecast[0] != null);
        // Only the day whose fxDate equals today as yyyy-MM-dd is compared; if no day matches,
        // nothing is asserted about the temperature.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (WeatherDailyBean.DailyBean day : forecast[0].getDaily()) {
            if (day.getFxDate().equals(today)) {
                assertEquals("温度：" + day.getTempMin() + "℃~" + day.getTempMax() + "℃", text(home, R.id.tv_temperature));
            }
        }
        assertTrue(((android.widget.ImageView) view(home, R.id.iv_weather_image)).getDrawable() != null);
        // A null animation means the refresh icon's spin was cleared once loading ended.
        assertNull("refresh icon stopped", view(home, R.id.weather_refresh).getAnimation());

        // A park whose city the service cannot resolve makes the status show the city with 城市名无效
        // after it.
        withPark(1, "火星基地", "火星", () -> {
            // The pull must finish first so the new park is in the picker.
            pull(home);
            waitUntil("reload", () -> !((SmartRefreshLayout) view(home, R.id.refresh_layout)).isRefreshing());
            press(home, R.id.park);
            pickInDialog("火星基地");
            waitText(home, R.id.weather_status, "火星(城市名无效)");
        });
    }

    @Test
    public void bannerAndPriceOpenTheirPage() {
        Activity home = home();
        // The banner's first child is its pager, whose first child holds the first slide's view;
        // clicking it opens the first carousel picture's url.
        ViewGroup pager = (ViewGroup) ((ViewGroup) view(home, R.id.banner)).getChildAt(0);
        View item = ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        item.performClick();
        String url = server.store.list("carouselPic").get(0).getAsJsonObject().get("url").getAsString();
        Activity page = next(home);
        assertEquals(WebviewActivity.class, page.getClass());
        // The page started is WebviewActivity, and its web view's last loaded url is that
        // picture's url.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The price button starts a page with the first pricePic's url as its url extra.
        press(home, R.id.price);
        Intent price = started(home);
        assertEquals(server.store.list("pricePic").get(0).getAsJsonObject().get("url").getAsString(), price.getStringExtra("url"));
    }

    @Test
    public void shortcutButtons() {
        Activity home = home();
        ViewGroup buttons = view(home, R.id.btn_container_llt);
        // 供求信息 opens the native market activity; each of the other four opens WebviewActivity with
        // a url ending in the listed path.
        tap(buttons, "供求信息");
        assertStarted(home, SupplyDemandInfoActivity.class);
        String[][] pages = {{"新闻资讯", "news/index.html"}, {"社区动态", "dynamic/index.html"},
                {"作物仓储", "/ZWCC/"}, {"病虫百科", "pest/tableList.html"}};
        for (String[] p : pages) {
            tap(buttons, p[0]);
            Intent intent = started(home);
            assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
            // The button name is the assertion message, so a failure names the button.
            assertTrue(p[0], intent.getStringExtra("url").endsWith(p[1]));
        }
    }

    @Test
    public void scanResultComesBack() {
        Activity home = home();
        press(home, R.id.scan);
        Activity scan = next(home);
        assertEquals(ScanQRCodeActivity.class, scan.getClass());
        // Confirming with no code typed only shows a toast and leaves the page open.
        scan.findViewById(R.id.confirm).performClick();
        waitToastText("请输入二维码内容");
        ((EditText) scan.findViewById(R.id.code)).setText("SG-101-20240301");
        // With a code typed, confirm finishes the page with RESULT_OK and the code under the
        // "result" extra.
        scan.findViewById(R.id.confirm).performClick();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SG-101-20240301", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }
}
