/*
 * Checks the control-centre tab after login: the header with user, company and park, the
 * greenhouse list, the weather line, and the per-type device counts of the selected greenhouse. It
 * then checks that choosing another park or another greenhouse reloads them. Counts are read
 * through count(), which returns -1 until a label shows a number after its full-width colon, so
 * the waits below cannot match a label that is still empty.
 */
package com.talmevio.location.control;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;
import com.talmevio.location.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The control-centre tab: who and where, today's weather, and the device counts of a greenhouse. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest extends ControlBase {
    @Test
    public void overviewShowsTheFirstGreenhouseOfThePark() {
        View tab = controlTab(home());
        assertEquals("Hi 张农", text(tab, R.id.tv_user_name));
        assertEquals("绿源农业", text(tab, R.id.company_name));
        assertEquals("寿光蔬菜园区", text(tab, R.id.park));
        RecyclerView places = tab.findViewById(R.id.rv_place_list);
        // The seeded park has three greenhouses, and row 0 is the one whose counts are shown
        // first.
        assertEquals(3, places.getAdapter().getItemCount());
        assertEquals("一号大棚", text(row(places, 0), R.id.tv_place_name));
        // Weather is checked only by its shape, and the pattern accepts negative bounds such as
        // "温度：-3℃~5℃".
        waitUntil("weather", () -> text(tab, R.id.tv_temperature).matches("温度：-?\\d+℃~-?\\d+℃"));
        // 一号大棚: two valves, a light, no roller, a curtain, a wind machine, a pump, machine 801
        int[] ids = {R.id.tv_valve_amount, R.id.tv_light_amount, R.id.tv_rolling_machine_amount, R.id.tv_water_curtain_amount,
                R.id.tv_wind_machine_amount, R.id.tv_water_pump_amount, R.id.tv_water_fertilizer_machine_amount};
        // counts[i] belongs to ids[i]; both arrays follow the order of the comment above.
        int[] counts = {2, 1, 0, 1, 1, 1, 1};
        for (int i = 0; i < ids.length; i++) assertEquals(counts[i], count(tab, ids[i]));
    }

    @Test
    public void switchingTheParkReloadsWeatherAndCounts() {
        Activity home = home();
        View tab = controlTab(home);
        waitUntil("weather", () -> text(tab, R.id.tv_temperature).startsWith("温度"));
        // The first park's temperature text is kept so that the switch can be detected by the text
        // changing.
        String shouguang = text(tab, R.id.tv_temperature);
        // openDialogWith keeps clicking the park label until the dialog lists "杭州茶园", because the
        // dialog's list may still be loading.
        clickText(openDialogWith(tab.findViewById(R.id.park), "杭州茶园"), "杭州茶园");
        assertEquals("杭州茶园", text(tab, R.id.park));
        // The choice is persisted as the current park, with id 12.
        assertEquals(12, SPUtils.getCurrentPark().getId());
        // All three counts are awaited together, because any one of them could briefly match while
        // the others still show the old greenhouse.
        waitUntil("the tea garden's counts", () -> count(tab, R.id.tv_valve_amount) == 1 && count(tab, R.id.tv_light_amount) == 0
                && count(tab, R.id.tv_water_fertilizer_machine_amount) == 0);
        waitUntil("Hangzhou's weather", () -> !text(tab, R.id.tv_temperature).equals(shouguang));
        assertEquals("茶园一区", text(row(tab.findViewById(R.id.rv_place_list), 0), R.id.tv_place_name));
    }

    @Test
    public void switchingTheGreenhouseRecounts() {
        View tab = controlTab(home());
        RecyclerView places = tab.findViewById(R.id.rv_place_list);
        row(places, 1).findViewById(R.id.cl_background).performClick();
        // The fertilizer-machine count going from 1 to 0 marks the second greenhouse's counts as
        // loaded. The other counts are then asserted directly.
        waitUntil("四十三号大棚's counts", () -> count(tab, R.id.tv_water_fertilizer_machine_amount) == 0);
        assertEquals(1, count(tab, R.id.tv_valve_amount));
        assertEquals(1, count(tab, R.id.tv_light_amount));
        assertEquals(2, count(tab, R.id.tv_rolling_machine_amount));
        assertEquals(0, count(tab, R.id.tv_water_pump_amount));
        tab.findViewById(R.id.ll_water_fertilizer_machine).performClick();
        // With no such machine in the greenhouse, tapping that entry shows this toast.
        waitToastText("该地块无水肥一体机");
    }
}
