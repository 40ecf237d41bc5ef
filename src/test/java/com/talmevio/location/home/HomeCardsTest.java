/*
 * Checks Home's supply and demand cards against the newest posts in the fake server's store, and
 * checks where the camera banner and the "more" links lead. newest() works out from the stored
 * posts which one page 1 should start with. field() reads a text inside one card, because both
 * cards use the same child ids. Each test logs in through home() first.
 */
package com.talmevio.location.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmevio.location.R;
import com.talmevio.location.activity.SupplyDemandActivity;
import com.talmevio.location.bean.DeviceGroup;
import com.talmevio.location.camera.EZCameraListActivity;
import com.talmevio.location.camera.EZRealPlayFullScreenActivity;
import com.videogo.openapi.bean.EZCameraInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's cards: latest supply and demand, and the park's cameras. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest extends HomeBase {

    /** The newest post of the list, as page 1 starts with it. */
    static JsonObject newest(String list) {
        // Copies the posts while holding the store array's lock, so the loop sees a consistent
        // array and the sort runs on a private list.
        List<JsonObject> posts = new ArrayList<>();
        JsonArray all = server.store.list(list);
        synchronized (all) {
            for (JsonElement e : all) posts.add(e.getAsJsonObject());
        }
        // Sorts newest createdAt first, and on a tie the higher id first. For example, two posts
        // both at createdAt 5 with ids 3 and 7 put id 7 first. An empty list makes get(0) throw.
        posts.sort((a, b) -> a.get("createdAt").getAsLong() != b.get("createdAt").getAsLong()
                ? Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong())
                : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return posts.get(0);
    }

    static String field(Activity home, int card, int id) {
        // Searches only inside the card's view, so product_name resolves to the supply or the
        // demand card and not to whichever appears first.
        return ((TextView) view(home, card).findViewById(id)).getText().toString();
    }

    @Test
    public void latestSupplyAndDemand() {
        Activity home = home();
        JsonObject supply = newest("supplyPosts"), demand = newest("demandPosts");
        // Waits for both names together, since the cards fill asynchronously.
        waitUntil("cards", () -> supply.get("name").getAsString().equals(field(home, R.id.supply_item, R.id.product_name))
                && demand.get("name").getAsString().equals(field(home, R.id.demand_item, R.id.product_name)));
        assertEquals(supply.get("userName").getAsString(), field(home, R.id.supply_item, R.id.linkman));
        assertEquals(supply.get("output").getAsString(), field(home, R.id.supply_item, R.id.quantity));
        assertEquals("年供货量", field(home, R.id.supply_item, R.id.tv_supply_demand));
        assertEquals(demand.get("address").getAsString(), field(home, R.id.demand_item, R.id.address));
        assertEquals("年需求量", field(home, R.id.demand_item, R.id.tv_supply_demand));

        press(home, R.id.tv_more_supply);
        Activity more = next(home);
        assertEquals(SupplyDemandActivity.class, more.getClass());
        // getIntExtra defaults to 0, so a missing type extra fails here. Supply is 1 and demand is
        // 2.
        assertEquals(1, more.getIntent().getIntExtra("type", 0));
        press(home, R.id.tv_more_demand);
        // Only the intent is read here, taken off the started queue, rather than opening the
        // screen as next() did.
        Intent demandList = started(home);
        assertEquals(SupplyDemandActivity.class.getName(), demandList.getComponent().getClassName());
        assertEquals(2, demandList.getIntExtra("type", 0));
    }

    @Test
    public void cameraBanner() {
        Activity home = home();
        waitUntil("cameras", () -> view(home, R.id.container_ipc).getVisibility() == View.VISIBLE);
        View banner = view(home, R.id.banner_ipc);
        waitUntil("camera item", () -> banner.findViewById(R.id.play_ib) != null);
        banner.findViewById(R.id.play_ib).performClick();
        // Peeking leaves the intent queued, so started() can still take it.
        waitUntil("player", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent play = started(home);
        assertEquals(EZRealPlayFullScreenActivity.class.getName(), play.getComponent().getClassName());
        EZCameraInfo camera = play.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        assertEquals("C10000001", camera.getDeviceSerial());

        press(home, R.id.more_camera);
        Intent more = started(home);
        assertEquals(EZCameraListActivity.class.getName(), more.getComponent().getClassName());
        // The camera list gets the same device serial that the player received.
        assertEquals("C10000001", ((DeviceGroup.ChildrenBeanX) more.getSerializableExtra("device")).getSerialNumber());
    }
}
