/*
 * A Robolectric test checks home's latest supply card and the lists its two more links open. The
 * supply list's first row must be the first stored supply post, labelled as supply; the demand
 * list loads ten rows per page until it holds every stored demand post in the store's order, and
 * its first row shows the first post's contact, date and address.
 */
package com.talmevio.location.supply;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talmevio.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Home's latest supply and demand cards, and their "more" lists paged to the end. */
@RunWith(RobolectricTestRunner.class)
public class LatestListTest extends SupplyAppTest {
    @Test
    public void moreOpensTheWholeLatestListPaged() {
        // more demand posts than one page of ten
        while (posts("demandPosts", null).size() <= 10) addPost("demandPosts", "13800000003", "化肥" + System.nanoTime(), "0535-1234567");
        // Read after padding, demands is the full order the list must end with.
        List<JsonObject> demands = posts("demandPosts", null);
        JsonObject supply = posts("supplyPosts", null).get(0);
        Activity home = login("13800000001", "abc123");
        View card = home.findViewById(R.id.supply_item);
        waitUntil("supply card", () -> supply.get("name").getAsString().equals(text(card, R.id.product_name)));

        click(home, R.id.tv_more_supply);
        Activity more = next(home);
        assertEquals("供应信息", text(more.getWindow().getDecorView(), R.id.title));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        waitRows(list, 1);
        assertEquals(supply.get("name").getAsString(), text(row(list, 0), R.id.product_name));
        assertEquals("年供货量", text(row(list, 0), R.id.tv_supply_demand));
        // The supply list is finished before the demand list is opened from home.
        more.finish();

        click(home, R.id.tv_more_demand);
        more = next(home);
        assertEquals("求购信息", ((TextView) more.findViewById(R.id.title)).getText().toString());
        list = more.findViewById(R.id.recyclerView);
        waitRows(list, 10);
        assertEquals("a page of ten", 10, list.getAdapter().getItemCount());
        loadToTheEnd(more.findViewById(R.id.refreshLayout));
        List<String> names = new ArrayList<>();
        for (JsonObject p : demands) names.add(p.get("name").getAsString());
        // Names are read from position 0, as these rows start with the first post.
        assertEquals(names, names(list, 0));
        View first = row(list, 0);
        JsonObject newest = demands.get(0);
        assertEquals("年需求量", text(first, R.id.tv_supply_demand));
        assertEquals(newest.get("userName").getAsString(), text(first, R.id.linkman));
        assertEquals(newest.get("phone").getAsString(), text(first, R.id.phone));
        // day turns the stored seconds into the date text the row shows.
        assertEquals(day(newest.get("date").getAsLong()), text(first, R.id.date));
        assertEquals(newest.get("address").getAsString(), text(first, R.id.address));
    }
}
