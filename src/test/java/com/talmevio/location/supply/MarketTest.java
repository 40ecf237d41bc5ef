/*
 * Robolectric tests open the market activity with its supply and demand tabs and check tab
 * colours, paging by five to the end, recovery after a failed page or pull, and dialling the
 * number chosen from a post. whileServerFails makes the server answer 500 while a nameless post
 * sits in supplyPosts, then removes it, so a failure can be placed between normal loads. Row 0 of
 * each market list is a header, so post rows start at position 1.
 */
package com.talmevio.location.supply;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talmevio.location.R;
import com.talmevio.location.activity.SupplyDemandInfoActivity;
import com.talmevio.location.fragment.DemandInfoFragment;
import com.talmevio.location.fragment.SupplyInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market's two tabs, browsing both lists to the end, calling a poster. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest extends SupplyAppTest {
    @Test
    public void marketOpensWithSupplyAndDemandTabs() {
        SupplyDemandInfoActivity market = openMarket("13800000001");
        SmartTabLayout tabs = market.findViewById(R.id.viewpagertab);
        TextView supply = (TextView) tabs.getTabAt(0);
        TextView demand = (TextView) tabs.getTabAt(1);
        assertEquals("供应信息", supply.getText().toString());
        assertEquals("求购信息", demand.getText().toString());
        // The selected tab's text is black and the other grey; clicking the demand tab swaps the
        // colours and moves the pager to page 1.
        int black = market.getColor(R.color.black), grey = market.getColor(R.color.text_dark_grey);
        assertEquals(black, supply.getCurrentTextColor());
        assertEquals(grey, demand.getCurrentTextColor());

        demand.performClick();
        frame();
        assertEquals(1, ((ViewPager) market.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(black, demand.getCurrentTextColor());
        assertEquals(grey, supply.getCurrentTextColor());
        RecyclerView demands = page(market, DemandInfoFragment.class).findViewById(R.id.recyclerView);
        waitRows(demands, 2);
        // Row 1, right after the header, is the first stored demand post.
        assertEquals(posts("demandPosts", null).get(0).get("name").getAsString(), text(row(demands, 1), R.id.product_name));

        click(market, R.id.back);
        assertTrue(market.isFinishing());
    }

    @Test
    public void supplyPostsLoadFivePerPageToTheEnd() {
        SupplyDemandInfoActivity market = openMarket("13800000001");
        View page = page(market, SupplyInfoFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        waitRows(list, 2);
        // Six items: the header plus the first page of five posts.
        assertEquals("header and the first 5", 6, list.getAdapter().getItemCount());
        List<JsonObject> all = posts("supplyPosts", null);
        JsonObject first = all.get(0);
        View row = row(list, 1);
        assertEquals(first.get("name").getAsString(), text(row, R.id.product_name));
        // The publish date comes from createdAt and the deal date from date.
        assertEquals(day(first.get("createdAt").getAsLong()), text(row, R.id.publish_date));
        assertEquals("联系方式：" + first.get("phone").getAsString(), text(row, R.id.phone));
        assertEquals("成交日期：" + day(first.get("date").getAsLong()), text(row, R.id.date));

        // a page that failed to load is asked for again, not skipped
        whileServerFails(refresh::autoLoadMore);
        // loadToTheEnd loads on after the failure; the final list must hold every post once and in
        // order, so the failed page was asked for again.
        loadToTheEnd(refresh);
        // The load past the last page ends with the no-more-data toast.
        assertEquals("没有更多数据了！", toast());
        List<String> expected = new ArrayList<>();
        for (JsonObject p : all) expected.add(p.get("name").getAsString());
        assertEquals(expected, names(list, 1));

        // pulling down starts again from the first page
        refresh(refresh);
        // A refresh clears the no-more-data mark and shows only the first five posts.
        assertTrue(!refresh.isNoMoreData());
        assertEquals(expected.subList(0, 5), names(list, 1));

        // after a failed pull-down, loading more goes on from the page shown, adding no row twice
        assertTrue(refresh.autoLoadMore());
        waitUntil("page 2", () -> !refresh.isLoading());
        frame();
        whileServerFails(refresh::autoRefresh);
        loadToTheEnd(refresh);
        assertEquals(expected, names(list, 1));
    }

    /** Runs the pull while the server fails (a post without a name breaks its list) and waits for the error. */
    private static void whileServerFails(BooleanSupplier pull) {
        // The broken post is an empty JsonObject; the list is shared with the server answering
        // requests, so it is changed only under its lock.
        JsonArray posts = server.store.list("supplyPosts");
        JsonObject broken = new JsonObject();
        synchronized (posts) { posts.add(broken); }
        try {
            // The toast count before the pull lets the wait see a new error toast rather than an
            // older one.
            int toasts = ShadowToast.shownToastCount();
            // The pull must start, autoLoadMore or autoRefresh returning true.
            assertTrue(pull.getAsBoolean());
            waitUntil("error", () -> ShadowToast.shownToastCount() > toasts);
            // The error toast ends with the status 500; its text is the assertion message.
            assertTrue(toast(), toast().endsWith("500"));
        } finally {
            // Removing the post in finally lets later requests succeed even if an assertion here
            // fails.
            synchronized (posts) { posts.remove(broken); }
        }
        frame();
    }

    @Test
    public void demandPostsLoadFivePerPageToTheEnd() {
        SupplyDemandInfoActivity market = openMarket("13800000001");
        View page = page(market, DemandInfoFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        waitRows(list, 2);
        List<JsonObject> all = posts("demandPosts", null);
        // A page holds at most five posts, fewer if the store has fewer, plus one for the header.
        assertEquals(1 + Math.min(5, all.size()), list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals("联系方式：" + all.get(0).get("phone").getAsString(), text(row, R.id.phone));
        assertEquals("联系人：" + all.get(0).get("userName").getAsString(), text(row, R.id.linkman));

        loadToTheEnd(refresh);
        List<String> expected = new ArrayList<>();
        for (JsonObject p : all) expected.add(p.get("name").getAsString());
        assertEquals(expected, names(list, 1));
        refresh(refresh);
        // A refresh goes back to the first page only.
        assertEquals(expected.subList(0, Math.min(5, all.size())), names(list, 1));
    }

    @Test
    public void callingAPosterDialsTheChosenNumber() {
        SupplyDemandInfoActivity market = openMarket("13800000001");
        View page = page(market, SupplyInfoFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitRows(list, 2);
        loadToTheEnd(page.findViewById(R.id.refreshLayout));
        // indexOf gives -1 when 苹果 is missing, so the +1 makes it 0 and the next assertion fails;
        // otherwise it is the row position past the header.
        int apple = names(list, 1).indexOf("苹果") + 1;
        assertTrue(apple > 0);
        View row = row(list, apple);
        // A post with two numbers shows both joined by " / ".
        assertEquals("联系方式：18612349876 / 0535-6543210", text(row, R.id.phone));
        row.findViewById(R.id.call_phone).performClick();
        frame();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView numbers = dialog.findViewById(R.id.recyclerView);
        frame();
        // The dialog lists the numbers one per row, in the order shown on the post.
        assertEquals(Arrays.asList("18612349876", "0535-6543210"), names(numbers));
        // Picking the second number starts ACTION_DIAL with a tel: uri of exactly that number and
        // closes the dialog.
        row(numbers, 1).performClick();
        Intent dial = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0535-6543210", dial.getData().toString());
        assertTrue(!dialog.isShowing());
    }

    /**
     * Collects the text of each row of the number list, where each row is itself a TextView.
     */
    private static List<String> names(RecyclerView numbers) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < numbers.getAdapter().getItemCount(); i++) {
            View v = row(numbers, i);
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
