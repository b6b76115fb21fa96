/*
 * Checks the count badge on the main screen's purchases tab. The test replaces the cart the shop
 * returns and sends the "cartnum" broadcast, which has the screen fetch the cart again and redraw
 * the badge, then waits for the expected text or visibility.
 */
package com.cyrofen.mkshop.shopping;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.main.MainTab;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class CartBadgeTest extends Shopper {

    /** A cart of n boxes of the mask, each its own row. */
    private List<JsonObject> cartOf(int n) {
        List<JsonObject> cart = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("cartid", i);
            entry.addProperty("pdid", 2001);
            entry.addProperty("skuid", 30011);
            // Each row holds 2 boxes, so cartOf(9) gives 18 boxes in 9 rows; the badge reads 9 for
            // it, so it counts rows, not boxes.
            entry.addProperty("cartnumber", 2);
            entry.addProperty("ischeck", "1");
            cart.add(entry);
        }
        return cart;
    }

    /** The tabs' badges, in the tabs' order. */
    private static List<TextView> badges(View view) {
        List<TextView> badges = new ArrayList<>();
        // The walk is depth-first over the whole tab host and collects every view with this id in
        // layout order.
        if (view.getId() == R.id.tab_mes) badges.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) badges.addAll(badges(((ViewGroup) view).getChildAt(i)));
        }
        return badges;
    }

    @Test
    public void thePurchasesTabCountsTheCartUpToNine() throws Exception {
        Activity main = Drive.route("cyrofen://homepage");
        FragmentTabHost tabs = main.findViewById(R.id.fth_main_tab);
        // The layout order is taken to match MainTab, so the ordinal picks the purchases tab's
        // badge.
        final TextView badge = badges(tabs).get(MainTab.PURCHASES.ordinal());
        Drive.until(() -> badge.getVisibility() == View.VISIBLE);
        // The first count comes from the cart the shop starts with.
        assertEquals("3", badge.getText().toString());

        shop.store.put("cart", cartOf(12));
        main.sendBroadcast(new Intent("cartnum"));
        // 12 rows is more than nine, so the badge is capped at "9+".
        Drive.until(() -> "9+".equals(badge.getText().toString()));

        shop.store.put("cart", cartOf(9));
        main.sendBroadcast(new Intent("cartnum"));
        Drive.until(() -> "9".equals(badge.getText().toString()));

        shop.store.put("cart", cartOf(0));
        main.sendBroadcast(new Intent("cartnum"));
        // An empty cart hides the badge as INVISIBLE, not GONE, so the wait checks that exact
        // value.
        Drive.until(() -> badge.getVisibility() == View.INVISIBLE);
    }
}
