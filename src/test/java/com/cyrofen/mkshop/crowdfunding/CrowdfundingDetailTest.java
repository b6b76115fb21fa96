/*
 * Tests the crowdfunding project detail: its page, the support button's states, following a
 * project, and cancelling that follow from my interests. detail routes to a project by scfid and
 * pdid and waits for the bottom bar, which shows once the goods have loaded;
 * CrowdfundingCheckOrderTest also opens projects through it. icon reads which mipmap the follow
 * icon was created from, so follow state is checked by resource id. Backer clears follows before
 * each test, so the first new follow gets the id the cancel test expects.
 */
package com.cyrofen.mkshop.crowdfunding;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.order.CrowdfundingDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CrowdfundingDetailTest extends Backer {

    /** The project's detail, opened as its card or banner opens it, once its goods have come. */
    static Activity detail(String scfid, int pdid) throws Exception {
        final Activity detail = Drive.route("cyrofen://zcdetail?scfid=" + scfid + "&pdid=" + pdid);
        assertTrue(detail instanceof CrowdfundingDetailActivity);
        // The bottom bar stays hidden until the goods load, which makes it the sign that the
        // detail is ready.
        Drive.until(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static int icon(Activity detail) {
        // getCreatedFromResId gives the resource the drawable came from, which tells followed from
        // unfollowed.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheProjectAndAFollowedProjectIsInMyInterests() throws Exception {
        final Activity detail = detail("ZC1001", 2101);
        assertEquals("https://shop.example/opShopCorwdfunding/viewScf.html?scfid=ZC1001",
                shadowOf((WebView) detail.findViewById(R.id.wv_base)).getLastLoadedUrl());
        // The goods request is sent with order type SCF for crowdfunding.
        assertEquals("SCF", shop.last("/glProduct/skus.json").get("order_type"));
        TextView support = detail.findViewById(R.id.tv_support);
        assertEquals("我要支持", support.getText().toString());
        assertTrue(support.isEnabled());
        assertEquals(R.mipmap.mk_icon_zc_uncollect, icon(detail));

        tap(detail.findViewById(R.id.iv_collect));
        // The icon flips to the followed image only after the add request answers, so it is
        // awaited.
        Drive.until(() -> icon(detail) == R.mipmap.mk_icon_zc_collect);
        assertEquals("ZC1001", shop.last("/usScfFollow/a/add.json").get("scfid"));

        final Activity interests = Drive.route("cyrofen://zcinterest");
        assertTrue(interests instanceof MyInterestActivity);
        Drive.until(() -> Drive.texts(interests).contains("云南古树普洱茶饼（357g）"));
        assertEquals(View.VISIBLE, interests.findViewById(R.id.tv_edit).getVisibility());
        // The interest card shows the same raised count and backers as the home list.
        assertTrue(Drive.texts(interests).contains("已筹:340件 | 48人支持"));
    }

    @Test
    public void aFollowCancelledInMyInterestsLeavesItEmpty() throws Exception {
        tap(detail("ZC1002", 2102).findViewById(R.id.iv_collect));
        // The follow must be saved before my interests loads, or its list would be empty.
        Drive.until(() -> shop.last("/usScfFollow/a/add.json") != null);
        final Activity interests = Drive.route("cyrofen://zcinterest");
        final RecyclerView followed = interests.findViewById(R.id.rv_base);
        Drive.until(() -> Drive.texts(followed).contains("有机冷榨山茶油"));

        // Edit mode renames the button and shows a cancel button that stays disabled until a row's
        // checkbox is ticked.
        tap(interests.findViewById(R.id.tv_edit));
        assertEquals("完成", ((TextView) interests.findViewById(R.id.tv_edit)).getText().toString());
        TextView cancel = interests.findViewById(R.id.tv_cancel_focus);
        assertFalse(cancel.isEnabled());
        tap(followed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_default));
        assertTrue(cancel.isEnabled());
        tap(cancel);
        Drive.until(() -> Drive.texts(followed).contains("您还没有关注的众筹"));
        // cid 701 is the first follow id after Backer's reset.
        assertEquals("701", shop.last("/usScfFollow/a/del.json").get("cid"));
    }

    @Test
    public void aProjectNotStartedCannotBeSupportedAndAFailedOneSaysSo() throws Exception {
        Activity waiting = detail("ZC1003", 2103);
        TextView support = waiting.findViewById(R.id.tv_support);
        // A project not yet started labels the button and disables it.
        assertEquals("尚未开始", support.getText().toString());
        assertFalse(support.isEnabled());

        Activity failed = detail("ZC1004", 2104);
        // A failed project hides the button area and states the failure instead.
        assertEquals(View.GONE, failed.findViewById(R.id.rl_btn).getVisibility());
        assertEquals("啊哦！众筹失败了", ((TextView) failed.findViewById(R.id.tv_state)).getText().toString());
    }
}
