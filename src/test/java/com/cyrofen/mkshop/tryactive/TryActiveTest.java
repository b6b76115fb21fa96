/*
 * Drives the try-out feature: the home list and banner, the web detail page and its script bridge,
 * applying from the list or the detail, the user's own applications, and ordering the goods that a
 * won try-out's coupon grants, whether free or paid. freshTryOuts clears the shop's try-out
 * records before each test, so applications, orders and used coupons made in one test do not show
 * in the next. The helpers find the page a pager shows, wait for the home list, and call the app's
 * bridge handlers the way the page's script would.
 */
package com.cyrofen.mkshop.tryactive;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.account.LoginActivity;
import com.cyrofen.mkshop.account.PayActivity;
import com.cyrofen.mkshop.me.LoggedIn;
import com.cyrofen.mkshop.me.coupon.CouponDetailActivity;
import com.elvilio.jsbridge.WVJBWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TryActiveTest extends LoggedIn {

    /** The try-outs, applications and voucher orders start again from their data files. */
    @Before
    public void freshTryOuts() {
        // These keys hold what the tests change, and removing them makes the shop read its data
        // files again.
        for (String changed : new String[]{"try.tryouts", "try.applied", "try.orders", "try.used"}) {
            shop.store.remove(changed);
        }
    }

    /** The page of the pager now shown. */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge matches the pager's scroll offset, which
            // works for pagers whose pages are plain child views, such as the banner's.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        // An AssertionError makes a missing page read as a test failure rather than a null crash
        // later.
        throw new AssertionError("no page shown");
    }

    /** The view of the pager's current page. */
    private static View page(ViewPager pager) {
        // This needs a FragmentPagerAdapter: the page is the fragment at the current index, which
        // suits the fragment-based pager on the my-try-outs screen.
        return ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).getView();
    }

    /** The try-out home, once its three open try-outs (under the banner) have come. */
    private static Activity home() throws Exception {
        Activity home = Drive.route("cyrofen://syfirstpage");
        final RecyclerView list = home.findViewById(R.id.rv_content);
        // The list's data comes asynchronously; the count check and the idle after it let rows
        // bind before row() reads them.
        Drive.until(() -> rows(list) == 3);
        Drive.idle(100);
        return home;
    }

    /** The page calls the app's handler, as its script does through the bridge. */
    private static void pageCalls(Activity detail, String handler, String data) {
        WVJBWebView page = detail.findViewById(R.id.wv_baseweb);
        ((WVJBWebView.BridgeInterface) shadowOf((WebView) page).getJavascriptInterface("WVJBInterface")).send(handler, data, "");
        Drive.idle(100);
    }

    @Test
    public void homeShowsBannersAndTryOutsAndMyTabShowsTheApplications() throws Exception {
        Activity home = home();
        assertTrue(home instanceof TryActiveActivity);
        ViewGroup banner = home.findViewById(R.id.cb_photos);
        // The banner's second child holds one indicator per banner, so two children mean both
        // banners have loaded.
        Drive.until(() -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 2);
        click(shown((ViewPager) banner.getChildAt(0)));
        Activity detail = Drive.next();
        assertTrue(detail instanceof TryActiveDetailActivity);
        assertEquals("601", detail.getIntent().getStringExtra("mid"));

        RecyclerView list = home.findViewById(R.id.rv_content);
        // Positions 1 and 3 are list rows below the banner; each row's texts give name, limit,
        // applicants, price and unit.
        assertEquals("玫瑰纯露爽肤水 50ml\n限额50名|128人已报名\n¥79.00\n/瓶\n申请试用\n", Drive.texts(row(list, 1)));
        assertEquals("烟酰胺亮肤精华液 5ml\n限额20名|41人已报名\n¥168.00\n/瓶\n申请试用\n", Drive.texts(row(list, 3)));

        Activity mine = Drive.route("cyrofen://syfirstpage?type=1");
        assertEquals("我的试用", text(mine, R.id.tv_title));
        final ViewPager pages = mine.findViewById(R.id.vp_base);
        Drive.until(() -> Drive.texts(page(pages)).contains("您还没有申请中的试用活动"));
        // Tapping the success tab switches the pager, so page() then returns that tab's list.
        click(byText(mine.getWindow().getDecorView(), "申请成功"));
        final RecyclerView won = page(pages).findViewById(R.id.rv_content);
        Drive.until(() -> rows(won) == 1);
        Drive.idle(100);
        assertEquals("玻尿酸补水面膜 体验装\n¥49.00/盒\n申请时间: 2026-04-18 09:30:12\n恭喜您申请成功！\n试用券已发放，前去查看>>\n",
                Drive.texts(row(won, 0)));
        // tv_2 is the coupon link in a won row, and it opens the try-out coupons.
        click(row(won, 0).findViewById(R.id.tv_2));
        Activity coupons = Drive.next();
        assertTrue(coupons instanceof CouponDetailActivity);
        assertEquals("试用券", text(coupons, R.id.tv_title));
    }

    @Test
    public void aTryOutsDetailAppliesForItAndListsWhoApplied() throws Exception {
        Activity home = home();
        click(row((RecyclerView) home.findViewById(R.id.rv_content), 1));
        Activity detail = Drive.next();
        assertEquals("https://web.shop.example/opMovementTryout/view.html?mid=601",
                shadowOf((WebView) detail.findViewById(R.id.wv_baseweb)).getLastLoadedUrl());
        // The button follows the status the page reports: 0 leaves it open for applying.
        pageCalls(detail, "opStatus", "{\"status\":\"0\"}");
        TextView apply = detail.findViewById(R.id.tv_try_op);
        assertEquals("申请试用", apply.getText().toString());
        assertTrue(apply.isEnabled());

        click(apply);
        Drive.until(() -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("601", shop.last("/opMovementTryout/a/addMovementTryout.json").get("mid"));
        // Status 1 turns the button to applied and disables it; the button changes on the page's
        // report, not on the submission.
        pageCalls(detail, "opStatus", "{\"status\":\"1\"}");
        assertEquals("已申请", apply.getText().toString());
        assertFalse(apply.isEnabled());

        // The page opens other screens by sending a route through openactivebyuri.
        pageCalls(detail, "openactivebyuri", "{\"uri\":\"cyrofen://tryactivepeople?mid=601\"}");
        Activity people = Drive.next();
        assertTrue(people instanceof TryActivePeopleActivity);
        final RecyclerView list = people.findViewById(R.id.rv_content);
        Drive.until(() -> rows(list) == 4);
        Drive.idle(100);
        // Applicants' phone numbers show masked, while a shop name shows as it is.
        assertEquals("138****0001", text(row(list, 0), R.id.tv_name));
        assertEquals("139****5678", text(row(list, 1), R.id.tv_name));
        assertEquals("悦颜美容", text(row(list, 2), R.id.tv_name));
    }

    @Test
    public void applyingFromTheListMarksThatTryOutAndCountsTheApplicant() throws Exception {
        Activity home = home();
        final RecyclerView list = home.findViewById(R.id.rv_content);
        tap(row(list, 2).findViewById(R.id.tv_try_op));
        // Only the tapped row changes its label and count, and row 1 keeps its apply button.
        Drive.until(() -> "已申请".equals(text(row(list, 2), R.id.tv_try_op)));
        assertEquals("602", shop.last("/opMovementTryout/a/addMovementTryout.json").get("mid"));
        assertEquals("限额30名|77人已报名", text(row(list, 2), R.id.tv_middleshow));
        assertFalse(row(list, 2).findViewById(R.id.tv_try_op).isEnabled());
        assertEquals("申请试用", text(row(list, 1), R.id.tv_try_op));
    }

    @Test
    public void anEndedTryOutCannotBeApplied() throws Exception {
        Activity detail = Drive.route("cyrofen://trialproductdetail?mid=604");
        click(detail.findViewById(R.id.tv_try_op));
        // Try-out 604 has ended, so the apply click only shows a toast.
        Drive.until(() -> "该试用活动已结束".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutMyTryOutsAsksToLogInAndApplyingOpensTheLogin() throws Exception {
        logOut();
        Activity mine = Drive.route("cyrofen://syfirstpage?type=1");
        Drive.idle(100);
        // With no user, the my-try-outs screen shows the login prompt and never requests the list.
        assertTrue(Drive.texts(mine).contains(mine.getString(R.string.empty_not_login)));
        assertNull(shop.last("/opMovementTryout/a/showmytryoutlist.json"));

        Activity detail = Drive.route("cyrofen://trialproductdetail?mid=601");
        click(detail.findViewById(R.id.tv_try_op));
        // Applying while logged out opens the login screen instead of sending the application.
        assertTrue(Drive.next() instanceof LoginActivity);
        assertNull(shop.last("/opMovementTryout/a/addMovementTryout.json"));
    }

    @Test
    public void aWonTryOutsCouponChecksTheOrderOutAndSubmitsIt() throws Exception {
        Activity coupons = Drive.route("cyrofen://coupons?couponstype=2");
        // The unused coupons are on the pager page now shown, and their one row is the won
        // try-out's coupon.
        final RecyclerView unused = shown((ViewPager) coupons.findViewById(R.id.vp_order_type)).findViewById(R.id.rv_coupons);
        Drive.until(() -> rows(unused) == 1);
        Drive.idle(100);
        tap(row(unused, 0).findViewById(R.id.iv_all));
        final Activity check = Drive.next();
        assertTrue(check instanceof TryActiveCheckOrderActivity);
        // A total of 0.00 shows that the coupon covers the whole order and that the screen's data
        // has loaded.
        Drive.until(() -> text(check, R.id.tv_total_money).equals("合计：0.00元"));
        Drive.idle(100);
        String texts = Drive.texts(check);
        for (String text : new String[]{"收货人：王芳", "雅诗美妆旗舰店", "玻尿酸补水面膜", "规格:体验装"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }

        click(check.findViewById(R.id.tv_commit_order));
        Drive.until(() -> "订单创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(check.isFinishing());
        assertEquals("8803", shop.last("/opVoucherOrder/a/saveOrder1.json").get("uvid"));
        assertEquals("801", shop.last("/opVoucherOrder/a/saveOrder1.json").get("addid"));
        // The order carries coupon 8803, address 801 and product 2001.
        assertTrue(shop.last("/opVoucherOrder/a/saveOrder1.json").get("pds").contains("\"pdid\":2001"));
    }

    /** A gift coupon's goods ask for an amount: its order is paid as the others are, and the coupon is used. */
    @Test
    public void aGiftCouponsOrderIsPaidAndTheCouponUsed() throws Exception {
        final Activity check = Drive.route("cyrofen://tryactivecheckorder?uvid=8804");
        Drive.until(() -> text(check, R.id.tv_total_money).equals("合计：200.00元"));
        click(check.findViewById(R.id.tv_commit_order));
        // Coupon 8804's goods cost 200.00, so submitting leads to payment rather than straight to
        // a created order.
        Activity pay = nextScreen();
        assertTrue(pay instanceof PayActivity);
        // The paid result is switched on only for this payment and off again afterwards, so later
        // steps see an unpaid result as before.
        PayTask.setPaidForTest(true);
        click(pay.findViewById(R.id.btn_pay));
        Activity result = nextScreen();
        PayTask.setPaidForTest(false);
        assertTrue(Drive.texts(result).contains("支付成功"));
        assertEquals("OV", shop.last("/pay/payali.json").get("ordertype"));

        final Activity mine = Drive.route("cyrofen://my_coupon");
        // The wait requires the count request first, so the slots read reflect a count fetched
        // after the payment.
        Drive.until(() -> shop.last("/opVoucherUser/a/vouchertypecount.json") != null && text(mine, R.id.tv_coupon_num2).equals("1"));
        assertEquals("0", text(mine, R.id.tv_coupon_num4));
    }

    /** A coupon whose order is made already: its check order says so, and submitting sends nothing. */
    @Test
    public void aUsedCouponsCheckOrderSubmitsNothing() throws Exception {
        // freshTryOuts clears this key before each test, so the coupon is marked used only here.
        shop.store.put("try.used", new java.util.ArrayList<>(java.util.Arrays.asList("8803")));
        final Activity check = Drive.route("cyrofen://tryactivecheckorder?uvid=8803");
        Drive.until(() -> "该券已使用".equals(ShadowToast.getTextOfLatestToast()));
        click(check.findViewById(R.id.tv_commit_order));
        // With the coupon used, the submit click sends no order.
        assertNull(shop.last("/opVoucherOrder/a/saveOrder1.json"));
    }

    @Test
    public void withoutAnAddressTheOrderIsNotSubmitted() throws Exception {
        shop.store.put("addresses", new java.util.ArrayList<>());
        final Activity check = Drive.route("cyrofen://tryactivecheckorder?uvid=8803");
        // Waiting for the total lets the screen finish loading, so the refusal below comes from
        // the missing address alone.
        Drive.until(() -> text(check, R.id.tv_total_money).equals("合计：0.00元"));
        click(check.findViewById(R.id.tv_commit_order));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertNull(shop.last("/opVoucherOrder/a/saveOrder1.json"));
    }
}
