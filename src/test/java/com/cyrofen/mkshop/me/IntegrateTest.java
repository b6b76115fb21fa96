/*
 * Checks that the points centre shows the user's balance and daily sign-in amount. It also checks
 * that the detail screen shows the same balance and three entries, with gains signed plus and
 * spends signed minus.
 */
package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IntegrateTest extends LoggedIn {

    @Test
    public void showsThePointsAndTheirDetail() throws Exception {
        final Activity centre = Drive.route("cyrofen://integrate_center");
        // The balance is filled only after the points request answers, so the test waits on that
        // text before checking the sign-in label.
        Drive.until(() -> text(centre, R.id.tv_integrate).equals("1280"));
        assertEquals("今日可领5积分", text(centre, R.id.tv_sign_in));

        click(centre.findViewById(R.id.tv_replenishment));
        Activity detail = Drive.next();
        // The detail screen shows the same balance as the centre.
        assertEquals("1280", text(detail, R.id.tv_integrate));
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_integrate_detail);
        // The detail rows load separately after the screen opens.
        Drive.until(() -> rows(list) == 3);
        Drive.idle(100);
        assertEquals("签到送积分", text(row(list, 0), R.id.tv_hint));
        assertEquals("+5", text(row(list, 0), R.id.tv_integrate));
        assertEquals("抽奖消耗积分", text(row(list, 2), R.id.tv_hint));
        assertEquals("-200", text(row(list, 2), R.id.tv_integrate));
    }
}
