/*
 * Robolectric tests cover a user's own supply and demand lists: they hold exactly that user's
 * posts, a swipe deletes a post on the server and from the list, and each remaining or dragged row
 * keeps acting on its own post. The tall screen qualifier fits more rows on screen at once. Posts
 * added here carry nanoTime names so each run's names are unique.
 */
package com.talmevio.location.supply;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.R;
import com.talmevio.location.activity.SupplyDemandInfoActivity;
import com.talmevio.location.fragment.DemandInfoFragment;
import com.talmevio.location.fragment.SupplyInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The user's own posts, deleted by a swipe; rows keep their posts after deletes and drags. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyPostsTest extends SupplyAppTest {
    /**
     * The phone of the logged-in user, who also publishes the posts added here.
     */
    static final String ME = "13800000001";

    @Test
    public void mySupplyPostsOnlyMineAndSwipeDeletes() {
        // Added last, the newer post sits at row 0 of the user's list, so the swipe there removes
        // it and older stays.
        JsonObject older = addPost("supplyPosts", ME, "留下" + System.nanoTime(), "13911110001");
        JsonObject newer = addPost("supplyPosts", ME, "删掉" + System.nanoTime(), "13911110002");
        SupplyDemandInfoActivity market = openMarket(ME);
        View page = page(market, SupplyInfoFragment.class);
        waitRows(page.findViewById(R.id.recyclerView), 2);
        page.findViewById(R.id.my_publish).performClick();
        deleteTopRowThenCall(next(market), "supplyPosts", newer, older);

        // gone from the market's list too
        refresh(page.findViewById(R.id.refreshLayout));
        // After the market refresh, row 1, the first post after the header, is the older post.
        assertEquals(older.get("name").getAsString(), text(row(page.findViewById(R.id.recyclerView), 1), R.id.product_name));
    }

    @Test
    public void myDemandPostsOnlyMineAndSwipeDeletes() {
        JsonObject older = addPost("demandPosts", ME, "留下" + System.nanoTime(), "13911110003");
        JsonObject newer = addPost("demandPosts", ME, "删掉" + System.nanoTime(), "13911110004");
        SupplyDemandInfoActivity market = openMarket(ME);
        ((SmartTabLayout) market.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        View page = page(market, DemandInfoFragment.class);
        waitRows(page.findViewById(R.id.recyclerView), 2);
        page.findViewById(R.id.my_publish).performClick();
        deleteTopRowThenCall(next(market), "demandPosts", newer, older);

        // Refreshing the demand tab must show the older post first as well.
        refresh(page.findViewById(R.id.refreshLayout));
        assertEquals(older.get("name").getAsString(), text(row(page.findViewById(R.id.recyclerView), 1), R.id.product_name));
    }

    /** My posts are all of mine, to the end; swiping the newest deletes it; the next row then calls its own number. */
    private static void deleteTopRowThenCall(Activity my, String list, JsonObject newer, JsonObject older) {
        RecyclerView rows = my.findViewById(R.id.recyclerView);
        waitRows(rows, 1);
        loadToTheEnd(my.findViewById(R.id.refreshLayout));
        List<String> mine = new ArrayList<>();
        // posts(list, ME) gives this user's posts in list order; the screen must show exactly
        // them, from position 0 with no header.
        for (JsonObject p : posts(list, ME)) mine.add(p.get("name").getAsString());
        assertEquals(mine, names(rows, 0));

        // Swiping row 0 deletes the newest post: the success toast, its absence from the store and
        // the rows moving up by one confirm it.
        swipe(rows, row(rows, 0));
        waitToastText("操作成功");
        frame();
        assertNull(server.store.find(list, "name", newer.get("name").getAsString()));
        assertEquals(mine.subList(1, mine.size()), names(rows, 0));

        // Scrolling back lays row 0 out again before its call button is tapped.
        rows.scrollToPosition(0);
        frame();
        row(rows, 0).findViewById(R.id.call_phone).performClick();
        frame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView numbers = dialog.findViewById(R.id.recyclerView);
        frame();
        // The number offered is the older post's own phone, so the row now at 0 acts on its new
        // post.
        assertEquals(older.get("phone").getAsString(), ((TextView) row(numbers, 0)).getText().toString());
        dialog.dismiss();

        refresh(my.findViewById(R.id.refreshLayout));
        // A refresh shows the first page again: at most five posts, starting after the deleted
        // one, as sublist(1, min(6, size)) gives.
        assertEquals(mine.subList(1, Math.min(6, mine.size())), names(rows, 0));
    }

    @Test
    public void aDraggedRowKeepsItsPost() {
        SupplyDemandInfoActivity market = openMarket(ME);
        // Runs once per list, reusing the same market activity.
        for (String list : new String[]{"supplyPosts", "demandPosts"}) {
            JsonObject lower = addPost(list, ME, "拖下" + System.nanoTime(), "13911110005");
            JsonObject upper = addPost(list, ME, "拖上" + System.nanoTime(), "13911110006");
            View page = page(market, list.equals("supplyPosts") ? SupplyInfoFragment.class : DemandInfoFragment.class);
            page.findViewById(R.id.my_publish).performClick();
            Activity my = next(market);
            RecyclerView rows = my.findViewById(R.id.recyclerView);
            waitRows(rows, 2);
            // The post added last sits on top.
            assertEquals(upper.get("name").getAsString(), text(row(rows, 0), R.id.product_name));

            // Dragging the top row down one place brings lower to position 0; swiping that row
            // must delete lower, not the post shown there before the move.
            dragDownOneRow(rows, row(rows, 0));
            View top = rows.getLayoutManager().findViewByPosition(0);
            assertEquals(lower.get("name").getAsString(), text(top, R.id.product_name));
            swipe(rows, top);
            waitUntil("delete", () -> server.store.find(list, "name", lower.get("name").getAsString()) == null);
            // upper must remain; the list name is the assertion message.
            assertNotNull(list, server.store.find(list, "name", upper.get("name").getAsString()));
        }
    }
}
