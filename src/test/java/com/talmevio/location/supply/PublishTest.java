/*
 * Robolectric tests fill and submit the supply and demand forms opened from the market, then check
 * the stored post's fields, the uploaded picture and the refreshed market list, and walk the
 * demand form's required fields in order. pickPicture and pickToday drive the picture and date
 * pickers, and find searches a view tree for a TextView by exact text. Post names carry a nanoTime
 * suffix so each run finds its own post in the store.
 */
package com.talmevio.location.supply;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.R;
import com.talmevio.location.activity.MyDemandActivity;
import com.talmevio.location.activity.MySupplyActivity;
import com.talmevio.location.activity.SupplyDemandInfoActivity;
import com.talmevio.location.fragment.DemandInfoFragment;
import com.talmevio.location.fragment.SupplyInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Publishing a supply post (picture, date) and a demand post; every field required. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends SupplyAppTest {
    @Test
    public void publishSupplyPostWithPictureAndDate() throws IOException {
        SupplyDemandInfoActivity market = openMarket("13800000001");
        View page = page(market, SupplyInfoFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitRows(list, 2);
        page.findViewById(R.id.my_supply).performClick();
        MySupplyActivity form = (MySupplyActivity) next(market);
        String name = "西瓜" + System.nanoTime();
        fill(form, R.id.goods_name, name);
        // The upload shows a dialog; the wait lasts until the latest dialog is closed.
        pickPicture(form, picture(form, false));
        waitUntil("upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        fill(form, R.id.username, "赵供");
        fill(form, R.id.phone, "13911112222");
        fill(form, R.id.address, "山东省潍坊市");
        String today = pickToday(form);
        fill(form, R.id.price, "5元/斤");
        ((CheckBox) form.findViewById(R.id.price_interview)).setChecked(true);
        fill(form, R.id.provide_method, "自提");
        fill(form, R.id.cycle_time, "2个月");
        fill(form, R.id.output, "8吨");
        click(form, R.id.submit);
        waitToastText("操作成功");
        assertTrue(form.isFinishing());

        JsonObject post = server.store.find("supplyPosts", "name", name);
        // The publisher is the logged-in phone, the cycle time is stored as cycle, and the checked
        // price-interview box is stored as 1.
        assertEquals("13800000001", post.get("publisher").getAsString());
        assertEquals("2个月", post.get("cycle").getAsString());
        assertEquals(1, post.get("interview").getAsInt());
        assertEquals(today, day(post.get("date").getAsLong()));
        String pic = post.get("pic").getAsString();
        // The stored pic is a path whose last segment names the file in the server's files
        // directory.
        byte[] uploaded = Files.readAllBytes(new File(server.filesDir, pic.substring(pic.lastIndexOf('/') + 1)).toPath());
        // The first two bytes FF D8 are the JPEG start marker, so a JPEG reached the server.
        assertEquals(0xFF, uploaded[0] & 0xFF);
        assertEquals(0xD8, uploaded[1] & 0xFF);

        refresh(page.findViewById(R.id.refreshLayout));
        View row = row(list, 1);
        // After the refresh the new post is row 1, right after the header.
        assertEquals(name, text(row, R.id.product_name));
        assertEquals("成交日期：" + today, text(row, R.id.date));
        assertEquals("联系方式：13911112222", text(row, R.id.phone));
    }

    @Test
    public void publishDemandPost() {
        SupplyDemandInfoActivity market = openMarket("13800000001");
        ((SmartTabLayout) market.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        View page = page(market, DemandInfoFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitRows(list, 2);
        page.findViewById(R.id.my_demand).performClick();
        MyDemandActivity form = (MyDemandActivity) next(market);
        String name = "草莓苗" + System.nanoTime();
        fill(form, R.id.goods_name, name);
        fill(form, R.id.username, "钱需");
        fill(form, R.id.phone, "0536-7654321");
        fill(form, R.id.address, "山东省寿光市");
        String today = pickToday(form);
        fill(form, R.id.price, "1元/株");
        fill(form, R.id.provide_method, "送货上门");
        fill(form, R.id.output, "2万株");
        click(form, R.id.submit);
        waitToastText("操作成功");
        assertTrue(form.isFinishing());

        JsonObject post = server.store.find("demandPosts", "name", name);
        assertEquals("13800000001", post.get("publisher").getAsString());
        // The unchecked interview box is stored as 0, and the typed price is stored as print,
        // which the row shows after 期望价格：.
        assertEquals(0, post.get("interview").getAsInt());
        assertEquals("1元/株", post.get("print").getAsString());
        assertEquals(today, day(post.get("date").getAsLong()));

        refresh(page.findViewById(R.id.refreshLayout));
        View row = row(list, 1);
        assertEquals(name, text(row, R.id.product_name));
        assertEquals("期望价格：1元/株", text(row, R.id.price));
    }

    @Test
    public void everyFieldIsRequiredInTurn() throws IOException {
        SupplyDemandInfoActivity market = openMarket("13800000001");
        page(market, SupplyInfoFragment.class).findViewById(R.id.my_supply).performClick();
        MySupplyActivity supply = (MySupplyActivity) next(market);
        String name = "空白" + System.nanoTime();
        fill(supply, R.id.goods_name, name);
        // With only the name filled, submit stops at the missing picture.
        click(supply, R.id.submit);
        assertEquals("请上传商品图片", toast());
        // a GIF is refused and nothing is uploaded
        pickPicture(supply, picture(supply, true));
        assertEquals("不能选择GIF动图...", ShadowToast.getTextOfLatestToast());
        // The latest dialog is not a ProgressDialog, so no upload began.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        click(supply, R.id.submit);
        assertEquals("请上传商品图片", toast());

        page(market, DemandInfoFragment.class).findViewById(R.id.my_demand).performClick();
        MyDemandActivity demand = (MyDemandActivity) next(market);
        // Each step gives the field, the toast expected while it is empty, and the value that then
        // fills it; a null value means the date, set through the picker.
        Object[][] steps = {{R.id.goods_name, "请填写商品名称", name}, {R.id.username, "请填写姓名", "钱需"},
                {R.id.phone, "请填写联系方式", "13911112222"}, {R.id.address, "请填写联系地址", "寿光"},
                {R.id.date, "请填写成交日期", null}, {R.id.price, "请填写期望价格", "1元"},
                {R.id.provide_method, "请填写提供方式", "自提"}, {R.id.output, "请填写供货量", "1吨"}};
        // Each submit must name the first field still empty, so the steps follow the order in
        // which the form checks its fields.
        for (Object[] step : steps) {
            click(demand, R.id.submit);
            assertEquals(step[1], toast());
            assertTrue(!demand.isFinishing());
            if (step[2] == null) pickToday(demand);
            else fill(demand, (Integer) step[0], (String) step[2]);
        }
        // Nothing is stored under the name: the last field is filled but never submitted, and the
        // supply form never got past the picture.
        assertNull(server.store.find("supplyPosts", "name", name));
        assertNull(server.store.find("demandPosts", "name", name));
    }

    private static void fill(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps the picture, and the picker answers with that file as the system would deliver it. */
    private static void pickPicture(Activity form, File file) {
        click(form, R.id.goods_pic);
        pickImage(form, file);
        frame();
    }

    /** Taps the date, and confirms the picker on the day it opens with (today); returns the text shown. */
    private static String pickToday(Activity form) {
        click(form, R.id.date);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker's confirm button is found by its 确定 text.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        frame();
        // day takes seconds, so milliseconds are divided by 1000; the date field must show that
        // day.
        String today = day(System.currentTimeMillis() / 1000);
        assertEquals(today, ((TextView) form.findViewById(R.id.date)).getText().toString());
        return today;
    }

    /**
     * Depth-first search returning the first view, in child order, that is a TextView with exactly
     * this text, or null if none is.
     */
    private static View find(View v, String text) {
        // Buttons are TextViews too, so a button's label matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
