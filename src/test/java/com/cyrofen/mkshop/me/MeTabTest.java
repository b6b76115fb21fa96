/*
 * Checks the Me tab of the home screen: the shop header, order badges and menu for a logged-in
 * shop, the settings screen with log-out, and the logged-out state. meTab reaches the tab the same
 * way in each case, by opening the home route and selecting tab index 4. The logged-out case
 * clears the credentials that LoggedIn's setup saved in shared preferences.
 */
package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MeTabTest extends LoggedIn {

    /**
     * Tab index 4 is the fifth tab of the FragmentTabHost; the short idle lets its fragment attach
     * and lay out before any view is read.
     */
    private static Activity meTab() {
        Activity main = Drive.route("cyrofen://homepage");
        ((FragmentTabHost) main.findViewById(R.id.fth_main_tab)).setCurrentTab(4);
        Drive.idle(100);
        return main;
    }

    @Test
    public void showsTheShopItsOrderCountsAndTheMenu() throws Exception {
        // Removing the stored orders makes the order counts come from the backend's data file
        // again.
        shop.store.remove("orders");
        final Activity main = meTab();
        // The test waits for the first badge to become visible before reading any counts.
        Drive.until(() -> main.findViewById(R.id.tv_1).getVisibility() == View.VISIBLE);
        assertEquals("美丽小店", text(main, R.id.tv_shop_abbreviation));
        assertEquals("店铺信息完善度:55%,完善领奖励!继续完善>>", text(main, R.id.tv_sh_status));
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        // The four badges read 3, 1, 1 and 1 from that order data.
        assertEquals("3", text(main, R.id.tv_1));
        assertEquals("1", text(main, R.id.tv_2));
        assertEquals("1", text(main, R.id.tv_3));
        assertEquals("1", text(main, R.id.tv_4));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_dot).getVisibility());
        String texts = Drive.texts(main);
        // The four menu entries appear one after another in this order.
        assertTrue(texts, texts.contains("快速补货\n我的收藏\n我的足迹\n积分中心"));

        click(main.findViewById(R.id.tv_collect));
        // The collect screen's class is compared by name.
        assertEquals("com.cyrofen.mkshop.me.collect.CollectActivity", Drive.next().getClass().getName());
    }

    @Test
    public void settingsOpenAccountSafetyAndAboutAndLogOut() throws Exception {
        click(meTab().findViewById(R.id.tv_setting));
        Activity setting = Drive.next();
        assertEquals("设置", setting.getTitle().toString());
        click(setting.findViewById(R.id.tv_account_safe));
        assertEquals(AccountSafeActivity.class, Drive.next().getClass());
        click(setting.findViewById(R.id.tv_about));
        assertEquals(AboutActivity.class, Drive.next().getClass());

        // Logging out closes the settings screen and removes the user from the shop's store.
        click(setting.findViewById(R.id.tv_logout));
        Drive.until(setting::isFinishing);
        assertNull(shop.store.get("user"));
        // Reopening the tab now shows the login prompt and hides the shop name.
        Activity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals("登录/注册", text(main, R.id.tv_login));
        assertEquals(View.GONE, main.findViewById(R.id.tv_shop_abbreviation).getVisibility());
    }

    @Test
    public void loggedOutItAsksForLogin() {
        // Clears the saved username and password; the user model that setup put in memory is left
        // as it is.
        app.getSharedPreferences(GlobalModel.SETTING, Context.MODE_PRIVATE).edit().clear().apply();
        Activity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_shop_abbreviation).getVisibility());
        assertFalse(Drive.texts(main).contains("美丽小店"));

        click(main.findViewById(R.id.tv_collect));
        // Tapping collect while logged out starts the login link instead of the collect screen.
        assertEquals("cyrofen://login", org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getDataString());
    }
}
