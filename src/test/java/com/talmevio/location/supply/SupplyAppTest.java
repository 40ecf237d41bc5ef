package com.talmevio.location.supply;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.AppTest;
import com.talmevio.location.R;
import com.talmevio.location.activity.SupplyDemandInfoActivity;


import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the supply-and-demand tests share: the market opened from Home, toasts, list rows, posts. */
abstract class SupplyAppTest extends AppTest {

    /** Logs in and taps Home's "供求信息" shortcut: the market with its supply and demand tabs. */
    static SupplyDemandInfoActivity openMarket(String user) {
        Activity home = login(user, "abc123");
        ViewGroup buttons = home.findViewById(R.id.btn_container_llt);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if ("供求信息".equals(text(button, R.id.name))) {
                button.performClick();
                ShadowLooper.idleMainLooper();
                return (SupplyDemandInfoActivity) next(home);
            }
        }
        throw new AssertionError("no 供求信息 button on Home");
    }

    /** The view of the hosted fragment of that class. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lets the screen lay itself out and run its animations, as the next frames would. */
    static void frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    static void waitRows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> list.getAdapter().getItemCount() >= count);
        frame();
    }

    /** Pulls up for more until the list says there is no more data. */
    static void loadToTheEnd(SmartRefreshLayout refresh) {
        for (int i = 0; i < 30 && !refresh.isNoMoreData(); i++) {
            assertTrue("load more refused", refresh.autoLoadMore());
            waitUntil("page", () -> !refresh.isLoading());
            frame();
        }
        assertTrue(refresh.isNoMoreData());
    }

    static void refresh(SmartRefreshLayout refresh) {
        assertTrue("refresh refused", refresh.autoRefresh());
        waitUntil("refresh", () -> !refresh.isRefreshing());
        frame();
    }

    /** The row the list shows at that position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The product names of the rows from that position on, as the user scrolls down. */
    static List<String> names(RecyclerView list, int from) {
        List<String> names = new ArrayList<>();
        for (int i = from; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.product_name));
        return names;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** The server's posts in that list (of that publisher, when not null), newest first. */
    static List<JsonObject> posts(String list, String publisher) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store.list(list)) {
            for (JsonElement e : server.store.list(list)) {
                JsonObject p = e.getAsJsonObject();
                if (publisher == null || publisher.equals(p.get("publisher").getAsString())) out.add(p);
            }
        }
        out.sort((a, b) -> a.get("createdAt").getAsLong() != b.get("createdAt").getAsLong()
                ? Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong())
                : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return out;
    }

    /** Puts a fresh post of that publisher into the server's list, as published just now. */
    static JsonObject addPost(String list, String publisher, String name, String phone) {
        JsonObject p = new JsonObject();
        p.addProperty("id", server.store.nextId());
        p.addProperty("publisher", publisher);
        p.addProperty("createdAt", System.currentTimeMillis() / 1000);
        p.addProperty("name", name);
        if (list.equals("supplyPosts")) {
            p.addProperty("pic", "/files/none.jpg");
            p.addProperty("cycle", "3个月");
        }
        p.addProperty("userName", "测试员");
        p.addProperty("phone", phone);
        p.addProperty("output", "1吨");
        p.addProperty("date", 1719763200L);
        p.addProperty("way", "自提");
        p.addProperty("print", "1元/斤");
        p.addProperty("address", "测试地址");
        p.addProperty("interview", 0);
        synchronized (server.store.list(list)) {
            server.store.list(list).add(p);
        }
        return p;
    }

    /** Swipes the row to the left across the list, as a finger does, and lets it fly out. */
    static void swipe(RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 8; i++) touch(list, t, MotionEvent.ACTION_MOVE, x - i * list.getWidth() * 0.1f, y);
        touch(list, t, MotionEvent.ACTION_UP, x - 8 * list.getWidth() * 0.1f, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        draw(list);
    }

    /** Long-presses the row and drags it down past the next one, then lets go. */
    static void dragDownOneRow(RecyclerView list, View row) {
        float x = list.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 1; i <= 5; i++) touch(list, t, MotionEvent.ACTION_MOVE, x, y + i * row.getHeight() * 0.22f);
        touch(list, t, MotionEvent.ACTION_UP, x, y + 5 * row.getHeight() * 0.22f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        draw(list);
    }

    /** Draws the list once, as the screen would: ItemTouchHelper drops its ended animations while drawing. */
    static void draw(View list) {
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }
}
