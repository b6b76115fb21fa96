/*
 * Checks the timed-sale screen opened by route: the slot timeline, the goods of the running slot,
 * and, after tapping a later slot, its goods and a ticking countdown. An unknown sale id ends in a
 * toast instead.
 */
package com.cyrofen.mkshop.homepage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class TimeBuyTest extends Finding {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theRunningSlotShowsItsGoodsAndALaterSlotItsCountdown() throws Exception {
        final Activity sale = Drive.route("cyrofen://miaosha?id=5&title=整点秒杀");
        final RecyclerView slots = sale.findViewById(R.id.rv_time_line);
        final RecyclerView goods = sale.findViewById(R.id.rv_product_timebuy);
        Drive.until(() -> Drive.texts(goods).contains("玻尿酸补水面膜"));
        // The route's id is passed on as the id of the recommendation request.
        assertEquals("5", shop.last("/appConfig/getProductByRecommend.json").get("id"));
        assertEquals("整点秒杀", text(sale, R.id.tv_title));
        // (?s) lets .* cross line breaks, so this only checks that the three slot states appear in
        // this order.
        assertTrue(Drive.texts(slots).matches("(?s).*已开抢\n.*抢购中\n.*即将开始\n.*"));
        assertEquals("限时限量抢购中", text(sale, R.id.tv_hint));
        // While the running slot is shown the timer is invisible but still takes its space.
        assertEquals(View.INVISIBLE, sale.findViewById(R.id.cv_timer).getVisibility());
        assertTrue(Drive.texts(goods).contains("玻尿酸补水面膜\n进货价\n¥29.90\n仅剩500盒\n"));
        assertTrue(Drive.texts(goods).contains("马上抢"));

        // Slot rows respond through the list's touch listener, so tap is used instead of
        // performClick.
        tap(row(slots, "即将开始"));
        Drive.until(() -> Drive.texts(goods).contains("樱花香氛沐浴露"));
        assertTrue(Drive.texts(goods).contains("限量120瓶\n去看看\n"));
        assertEquals("抢购即将开启", text(sale, R.id.tv_hint));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.cv_timer).getVisibility());
        String left = text(sale, R.id.cv_timer);
        // The countdown shows two digits each for hours, minutes and seconds, and one second of
        // idle time must change it.
        assertTrue(left, left.matches("\\d\\d:\\d\\d:\\d\\d"));
        Drive.idle(1000);
        assertNotEquals(left, text(sale, R.id.cv_timer));
    }

    @Test
    public void anUnknownSaleSaysSo() throws Exception {
        Drive.route("cyrofen://miaosha?id=8");
        Drive.until(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
