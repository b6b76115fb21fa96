/*
 * Walks the coupon screens: the count page, the list for one coupon kind, the coupon centre where
 * a coupon is taken, a trial coupon's goods, and a coupon link with no type. Each list sits inside
 * a ViewPager page. shownList therefore picks the page on screen before reading its RecyclerView.
 * The taking case ends by reopening the count page to see the count rise.
 */
package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CouponTest extends LoggedIn {

    /** The list of the pager's page now shown. */
    private static RecyclerView shownList(Activity screen, int pagerId, int listId) {
        ViewPager pager = (ViewPager) screen.findViewById(pagerId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return (RecyclerView) page.findViewById(listId);
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void countsTheCouponsListsThemAndTakesOneFromTheCouponCentre() throws Exception {
        final Activity mine = Drive.route("cyrofen://my_coupon");
        // The count request and the second count showing 1 are awaited together, so the first
        // count is read only after the answer has been applied.
        Drive.until(() -> shop.last("/opVoucherUser/a/vouchertypecount.json") != null && text(mine, R.id.tv_coupon_num2).equals("1"));
        assertEquals("1", text(mine, R.id.tv_coupon_num1));

        click(mine.findViewById(R.id.rl_mycoupon1));
        Activity cash = Drive.next();
        // The first entry on the count page opens the list of one coupon kind, shown by its title.
        assertEquals("代金券", text(cash, R.id.tv_title));
        final RecyclerView unused = shownList(cash, R.id.vp_order_type, R.id.rv_coupons);
        Drive.until(() -> rows(unused) == 1);
        Drive.idle(100);
        assertEquals("春季进货代金券", text(row(unused, 0), R.id.tv_coupon_up));
        assertEquals("30", text(row(unused, 0), R.id.tv_money));
        // The amount and the spending threshold come from the coupon's backend data.
        assertEquals("满¥300使用", text(row(unused, 0), R.id.tv_rule));

        // This entry leads from the coupon list to the coupon centre.
        click(cash.findViewById(R.id.rl_togoo));
        Activity centre = Drive.next();
        final RecyclerView offers = shownList(centre, R.id.vp_coupon_type, R.id.rv_coupons);
        Drive.until(() -> rows(offers) == 2);
        Drive.idle(100);
        assertEquals("水润坊新品券", text(row(offers, 0), R.id.tv_coupon_name));
        assertEquals("满200使用", text(row(offers, 0), R.id.tv_flag));
        // The receive button is inside a row, so it is tapped through the list.
        tap(row(offers, 0).findViewById(R.id.tv_receive));
        Drive.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful take, the same row's button text changes.
        Drive.until(() -> "去使用".equals(text(row(offers, 0), R.id.tv_receive)));
        // The take request carried id 501, that of the first offer.
        assertEquals("501", shop.last("/opVoucherUser/a/addVoucherByMidVid.json").get("vid"));

        final Activity again = Drive.route("cyrofen://my_coupon");
        // Reopening the count page shows the first count up from 1 to 2.
        Drive.until(() -> text(again, R.id.tv_coupon_num1).equals("2"));
    }

    @Test
    public void aTrialCouponShowsItsGoods() throws Exception {
        // couponstype=2 in the link selects the trial kind, as the title confirms.
        Activity trial = Drive.route("cyrofen://coupons?couponstype=2");
        assertEquals("试用券", text(trial, R.id.tv_title));
        final RecyclerView unused = shownList(trial, R.id.vp_order_type, R.id.rv_coupons);
        Drive.until(() -> rows(unused) == 1);
        Drive.idle(100);
        assertEquals("面膜试用券", text(row(unused, 0), R.id.tv_coupon_up));
        click(row(unused, 0).findViewById(R.id.tv_look_product));
        Activity goods = Drive.next();
        assertEquals("试用券商品", text(goods, R.id.tv_title));
        final RecyclerView list = (RecyclerView) goods.findViewById(R.id.rv_product);
        Drive.until(() -> rows(list) == 1);
        Drive.idle(100);
        assertEquals("玻尿酸补水面膜", text(row(list, 0), R.id.tv_pdname));
        // The row shows the trial goods' quantity with an x prefix.
        assertEquals("x2", text(row(list, 0), R.id.tv_num));
        assertTrue(text(goods, R.id.tv_price).startsWith("合计："));
    }

    @Test
    public void aCouponLinkWithoutATypeOpensTheCouponList() throws Exception {
        final Activity coupons = Drive.route("cyrofen://coupons");
        Drive.until(() -> shop.last("/opVoucherUser/a/showvoucherbyvtype.json") != null);
        // Without a type, the link still opens the list screen, whose three tab titles appear one
        // after another.
        assertTrue(Drive.texts(coupons).contains("未使用\n已使用\n已过期\n"));
    }
}
