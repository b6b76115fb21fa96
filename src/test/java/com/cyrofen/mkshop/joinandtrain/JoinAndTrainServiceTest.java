/*
 * Drives the join-and-train screens through app routes while `shop` records each request and keeps
 * the orders it takes. The tests cover following a service and unfollowing it from the focus list,
 * the detail page's bridge messages, buying a course through the buy sheet, checkout and pay, a
 * course with no places left, and the signed-out view. Each test starts from `detail`, which waits
 * for the buying-state call so that the buy button is set. `buySheet` and `lastOrder` only work
 * after that setup, and Member's login runs before each test.
 */
package com.cyrofen.mkshop.joinandtrain;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.account.LoginActivity;
import com.cyrofen.mkshop.account.PayActivity;
import com.cyrofen.mkshop.account.PayResultActivity;
import com.cyrofen.mkshop.joinandtrain.order.JoinAndTrainCheckoutActivity;
import com.cyrofen.mkshop.joinandtrain.order.JoinAndTrainDetailActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.elvilio.jsbridge.WVJBWebView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits Member's setup: the first user is logged in, with no follows or orders stored and
 * payment answering unpaid.
 */
public class JoinAndTrainServiceTest extends Member {

    /** The service's detail, as its row in a shop opens it, once its buying state has come. */
    private Activity detail(int pdid) throws Exception {
        Activity detail = Drive.route("cyrofen://serviceproductdetail?pdid=" + pdid);
        assertTrue(detail instanceof JoinAndTrainDetailActivity);
        // The buy button's state comes from the buy-now-tip call, so the detail is only usable
        // once the backend has seen that request.
        Drive.until(() -> shop.last("/opVrProduct/buyNowTip.json") != null);
        // Lets the response's view updates run before the caller reads or clicks anything.
        Drive.idle(100);
        return detail;
    }

    /**
     * Returns the resource id the collect icon's drawable was made from, so a test can compare it
     * with the collected and uncollected mipmaps instead of bitmaps.
     */
    private static int icon(Activity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    /** The buy sheet the detail's button opens. */
    private static View buySheet(Activity detail) {
        click(detail.findViewById(R.id.tv_support));
        // The sheet is a dialog fragment under the tag "buynowtip". If no sheet opened, as when
        // signed out, the lookup is null and this throws.
        return ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("buynowtip")).getView();
    }

    @SuppressWarnings("unchecked")
    private JsonObject lastOrder() {
        // Member removes "join.orders" before each test, so this assumes the test has already
        // placed an order. The newest order is the list's last entry.
        List<JsonObject> orders = (List<JsonObject>) shop.store.get("join.orders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void aFollowedServiceIsInTheFocusListUntilItsFollowIsCancelled() throws Exception {
        final Activity detail = detail(3001);
        // The detail's web view loads the backend's view page for the same pdid.
        assertEquals("https://3.shop.example/opVrProduct/viewvr.html?pdid=3001",
                shadowOf((WebView) detail.findViewById(R.id.wv_base)).getLastLoadedUrl());
        assertEquals(R.mipmap.mk_icon_zc_uncollect, icon(detail));
        click(detail.findViewById(R.id.iv_collect));
        // The follow call answers asynchronously, so the test waits for the icon to switch rather
        // than asserting it at once.
        Drive.until(() -> icon(detail) == R.mipmap.mk_icon_zc_collect);
        assertEquals("3001", shop.last("/usVrFollow/a/add.json").get("pdid"));

        final Activity focus = Drive.route("cyrofen://joinandtrainfocus/join");
        assertEquals("我关注的加盟", ((TextView) focus.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView followed = focus.findViewById(R.id.rv_focus);
        Drive.until(() -> Drive.texts(followed).contains("皙妍美肤连锁加盟（单店）"));
        // The "join" focus list asks for product types "0,2".
        assertEquals("0,2", shop.last("/usVrFollow/a/vrlist.json").get("pdtype"));

        click(focus.findViewById(R.id.tv_edit));
        TextView cancel = focus.findViewById(R.id.tv_cancel_focus);
        // In edit mode the cancel button stays disabled until a row is checked.
        assertFalse(cancel.isEnabled());
        // The checkbox sits inside a RecyclerView, so Member.click sends it a touch at the box's
        // centre instead of calling performClick.
        click(followed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_default));
        assertTrue(cancel.isEnabled());
        click(cancel);
        // Removing the only follow leaves the list's empty-state text.
        Drive.until(() -> Drive.texts(followed).contains("您还没有关注的加盟～"));
        assertEquals("901", shop.last("/usVrFollow/a/del.json").get("cid"));
    }

    @Test
    public void thePageReportsTheServiceClosedAndOpensItsLinks() throws Exception {
        Activity detail = detail(3001);
        // The bridge object is the one the page's JavaScript reaches under the name
        // "WVJBInterface". `send` takes a handler name, its JSON data and a callback id.
        WVJBWebView.BridgeInterface page = (WVJBWebView.BridgeInterface) shadowOf((WebView) detail.findViewById(R.id.wv_base))
                .getJavascriptInterface("WVJBInterface");
        // Status "0" marks the service closed, which disables the buy button.
        page.send("pdStatus", "{\"status\":\"0\"}", "");
        Drive.idle(100);
        assertFalse(detail.findViewById(R.id.tv_support).isEnabled());
        // The page's link is routed like any app URI, and the focus screen gets its list type from
        // the "type" extra.
        page.send("openactivebyuri", "{\"uri\":\"cyrofen://joinandtrainfocus/train\"}", "");
        Drive.idle(100);
        Activity focus = Drive.next();
        assertTrue(focus instanceof JoinAndTrainFocusActivity);
        assertEquals("train", focus.getIntent().getStringExtra("type"));
    }

    @Test
    public void aCourseBoughtFromItsDetailIsOrderedAndPaid() throws Exception {
        Activity detail = detail(3101);
        View sheet = buySheet(detail);
        // Initial sheet: a unit price of 1280.00, 30 in stock and a quantity of 1, giving a total
        // of 1 × 1280.00.
        assertEquals("¥1280.00\n数量\n¥1280.00\n库存:30\n-\n1\n+\n共1人\n¥1280.00\n立即购买\n", Drive.texts(sheet));
        click(sheet.findViewById(R.id.tv_buy_add));
        // One press of plus gives quantity 2, and the total is 2 × 1280.00 = 2560.00.
        assertTrue(Drive.texts(sheet).contains("共2人\n¥2560.00"));
        click(sheet.findViewById(R.id.tv_buy_immediately));

        final Activity checkout = Drive.next();
        assertTrue(checkout instanceof JoinAndTrainCheckoutActivity);
        Drive.until(() -> Drive.texts(checkout).contains("门店店长实战特训营（3天）"));
        String texts = Drive.texts(checkout);
        // Each expected text is checked on its own, and the message prints all texts so a failure
        // shows what the checkout held.
        for (String text : new String[]{"组织机构：上海美课教育科技有限公司", "单价:¥1280.00/人", "共2人", "¥2560.00"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }
        // The confirm call carries the quantity chosen in the sheet.
        assertEquals("2", shop.last("/opVrProduct/a/vConfirmOrder.json").get("pdnum"));

        click(checkout.findViewById(R.id.tv_commit_order));
        Drive.until(checkout::isFinishing);
        // Committing stores the order with upstatus "0" before any payment.
        assertEquals("0", lastOrder().get("upstatus").getAsString());
        Activity pay = Drive.next();
        assertTrue(pay instanceof PayActivity);
        assertTrue(Drive.texts(pay).contains("¥2560.00"));

        // Makes the pay SDK answer paid. Member's teardown resets it for the next test.
        PayTask.setPaidForTest(true);
        click(pay.findViewById(R.id.btn_pay));
        Drive.until(pay::isFinishing);
        assertEquals("VR", shop.last("/pay/payali.json").get("ordertype"));
        Activity result = Drive.next();
        assertTrue(result instanceof PayResultActivity);
        // The order's status is updated after the result screen opens, so the test waits for
        // upstatus to become "3".
        Drive.until(() -> "3".equals(lastOrder().get("upstatus").getAsString()));
    }

    @Test
    public void aCourseWithNoPlacesLeftCannotBeOrdered() throws Exception {
        Activity detail = detail(3102);
        View sheet = buySheet(detail);
        // With no places left the sheet disables plus, but buying can still be tried.
        assertFalse(sheet.findViewById(R.id.tv_buy_add).isEnabled());
        click(sheet.findViewById(R.id.tv_buy_immediately));
        Activity checkout = Drive.next();
        Drive.until(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        click(checkout.findViewById(R.id.tv_commit_order));
        // The checkout still sends its save call, yet it stays open and the backend never starts
        // an order sequence.
        Drive.until(() -> shop.last("/opUserVrproduct/a/saveUserVr.json") != null);
        Drive.idle(100);
        assertFalse(checkout.isFinishing());
        assertNull(shop.store.get("join.orderseq"));
    }

    @Test
    public void signedOutThePricesAreHiddenAndBuyingAsksToLogIn() throws Exception {
        // A null user model signs the user out for this test only.
        GlobalModel.getInstance().setUserModel(app, null);
        Activity train = Drive.route("cyrofen://server_px");
        final RecyclerView courses = train.findViewById(R.id.rv_products);
        Drive.until(() -> Drive.texts(courses).contains("门店店长实战特训营（3天）"));
        Drive.idle(100);
        // Signed out, the course row hides its price behind asterisks.
        assertEquals("门店店长实战特训营（3天）\n美课商学院\n¥***\n", row(courses, 0));

        Activity detail = detail(3101);
        click(detail.findViewById(R.id.tv_support));
        assertTrue(Drive.next() instanceof LoginActivity);
        // The login screen opens instead, and no buy sheet fragment is ever added.
        assertNull(((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("buynowtip"));
    }
}
