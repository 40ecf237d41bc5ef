/*
 * Drives the water-fertilizer machine's screens through the UI and checks each command against the
 * fake server's stored parameters for machine 801. panel() opens the machine screen from the
 * control tab. confirm() clicks a button, accepts its confirm dialog and waits for the success
 * toast. param() reads a value back from the store. Toggles read the stored state first and expect
 * its opposite, so a test still holds whichever way an earlier test left the machine.
 */
package com.talmevio.location.control;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.talmevio.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The water-fertilizer machine of 一号大棚 (801): its panel and its stir panel. */
@RunWith(RobolectricTestRunner.class)
public class WaterFertilizerTest extends ControlBase {
    /**
     * Waits for exactly one machine before clicking. It then waits for a non-empty pump set time,
     * because the values arrive after the screen opens and returning earlier would let assertions
     * read blank fields.
     */
    static Activity panel() {
        Activity home = home();
        View tab = controlTab(home);
        waitUntil("the machine count", () -> count(tab, R.id.tv_water_fertilizer_machine_amount) == 1);
        tab.findViewById(R.id.ll_water_fertilizer_machine).performClick();
        Activity a = next(home);
        waitUntil("the machine's values", () -> !text(a.getWindow().getDecorView(), R.id.tv_pump_set_time).isEmpty());
        return a;
    }

    /**
     * Scans record 801's mqttParamsVo array and returns the value of the first entry with that
     * name, or null if no entry matches.
     */
    static String param(String name) {
        for (JsonElement e : server.store.byId("waterMachines", 801).getAsJsonArray("mqttParamsVo")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject().get("value").getAsString();
        }
        return null;
    }

    /** Clicks the button, checks the confirm dialog's text and confirms. */
    static void confirm(Activity a, int button, String message) {
        click(a, button);
        View d = dialog().getWindow().getDecorView();
        assertEquals(message, text(d, R.id.tv_control_message));
        d.findViewById(R.id.tv_check).performClick();
        // Waiting for the dialog to close means the command's round trip has finished, so the
        // store already holds the new value when callers read param() after confirm() returns.
        waitUntil("the command done", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("操作成功", toast());
    }

    @Test
    public void panelShowsTheMachineAndSwitchesFertilizerAndIrrigation() {
        Activity a = panel();
        View v = a.getWindow().getDecorView();
        // These two flows sum to 20.5, the factor used for the total below.
        assertEquals("12.5", text(v, R.id.et_flow1));
        assertEquals("8", text(v, R.id.et_flow2));
        assertEquals(param("pump_set_time"), text(v, R.id.tv_pump_set_time));
        assertEquals("正常", text(v, R.id.tv_work_state));

        confirm(a, R.id.btn_fertilizer_start, "注肥 | 开启");
        assertEquals("1", param("pump_F"));
        assertEquals("注肥停", text(v, R.id.btn_fertilizer_start));
        // The pump time ticks once a second; the total is the flows' sum times the time / 1000.
        waitUntil("the pump time ticking", () -> !text(v, R.id.tv_pump_time).equals("0"));
        int shown = Integer.parseInt(text(v, R.id.tv_pump_time));
        double total = Double.parseDouble(text(v, R.id.tv_total_flow));
        // If the screen shows 4, the expected total is 20.5 * 4 / 1000 = 0.082. The delta is 0, so
        // the shown text must parse to exactly that double.
        assertEquals(20.5 * shown / 1000.0, total, 0);
        confirm(a, R.id.btn_fertilizer_start, "注肥 | 停止");
        assertEquals("0", param("pump_F"));
        assertEquals("注肥启", text(v, R.id.btn_fertilizer_start));

        // The stored value decides the message and the outcome. With "1" the dialog says 停止, the
        // value becomes "0" and the button reads 灌溉启. With any other value it says 开启, the value
        // becomes "1" and the button reads 灌溉停.
        String irrigation = param("i_on_value");
        confirm(a, R.id.btn_water_start, "1".equals(irrigation) ? "灌溉 | 停止" : "灌溉 | 开启");
        assertEquals("1".equals(irrigation) ? "0" : "1", param("i_on_value"));
        assertEquals("1".equals(irrigation) ? "灌溉启" : "灌溉停", text(v, R.id.btn_water_start));
    }

    @Test
    public void stirPanelSwitchesStirrersAndSetsTheirTimes() {
        Activity panel = panel();
        click(panel, R.id.btn_stir_controller);
        Activity a = next(panel);
        View v = a.getWindow().getDecorView();
        assertEquals(param("stir1_time"), text(v, R.id.tv_stir1_time));
        String stir1 = param("stir1_f");
        confirm(a, R.id.btn_stir1_start, "1".equals(stir1) ? "搅拌1 | 停止" : "搅拌1 | 开启");
        assertEquals("1".equals(stir1) ? "0" : "1", param("stir1_f"));
        assertEquals("1".equals(stir1) ? "搅拌1启" : "搅拌1停", text(v, R.id.btn_stir1_start));

        // Gives a value that changes between runs, so the assertions can only pass on this setting
        // and not on an older one. For a non-negative nanoTime it lies between 20 and 59.
        String minutes = String.valueOf(20 + (int) (System.nanoTime() % 40));
        View d = setTime(a, minutes);
        waitToastText("设置成功");
        assertEquals(minutes, text(v, R.id.et_set_stir2_time));
        assertEquals(minutes, param("s2_timeset_value"));

        // Required and numeric: an empty entry stays in the dialog, a word is refused by the machine.
        d = setTime(a, "");
        waitToastText("请输入数值");
        ((EditText) d.findViewById(R.id.et_data)).setText("abc");
        d.findViewById(R.id.tv_check).performClick();
        waitToastText("请输入数字");
        // Both screen and store still hold the minutes from the successful setting, which shows
        // that neither refused entry changed them.
        assertEquals(minutes, text(v, R.id.et_set_stir2_time));
        assertEquals(minutes, param("s2_timeset_value"));
    }

    /** Taps the second stirrer's time and confirms the input dialog with that text. */
    static View setTime(Activity a, String value) {
        // Returns the dialog's decor view so the caller can type again into the same dialog while
        // it stays open.
        click(a, R.id.et_set_stir2_time);
        View d = dialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.et_data)).setText(value);
        d.findViewById(R.id.tv_check).performClick();
        return d;
    }
}
