/*
 * Pays for a freshly made order through the Alipay and WeChat ways on the pay screen. payScreen
 * buys three cleansers from the check-order route and returns the pay screen it starts. payWith
 * taps a way's row and then the pay button, and lastOrderStatus reads the newest stored order, so
 * tests can see its status go from 0 to 1 once paid. Each test checks the result screen's text and
 * the pay calls recorded at their paths.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.account.PayActivity;
import com.cyrofen.mkshop.account.PayResultActivity;
import com.cyrofen.mkshop.fragment.PaySuccessDialog;
import com.cyrofen.mkshop.shopping.ProductDetailTest;
import com.cyrofen.mkshop.shopping.Shopper;
import com.cyrofen.mkshop.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends Shopper {
    /**
     * One cart line in JSON, three of pdid 2003 with sku 30031, passed as the route's cart
     * argument.
     */
    private static final String BUY_NOW = "[{\"spid\":\"S101\",\"brid\":\"501\",\"pdid\":2003,\"skuid\":30031,\"cartnumber\":3,\"cartid\":0,\"ismixd\":\"0\",\"pdtype\":\"0\"}]";

    /** Three cleansers bought at once: the order is made and the pay screen opens. */
    private Activity payScreen() throws Exception {
        final Activity check = Drive.route("cyrofen://check_order/" + BUY_NOW + "/0/0");
        Drive.until(() -> Drive.texts(check).contains("氨基酸洁面乳"));
        Drive.idle(100);
        check.findViewById(R.id.tv_commit_order).performClick();
        // Committing makes the order and finishes the check screen, which starts the pay screen.
        Drive.until(check::isFinishing);
        Activity pay = Drive.next();
        assertTrue(pay instanceof PayActivity);
        return pay;
    }

    @SuppressWarnings("unchecked")
    private String lastOrderStatus() {
        List<JsonObject> orders = (List<JsonObject>) shop.store.get("orders");
        // The order just made is last in the stored list.
        return orders.get(orders.size() - 1).get("orderstatus").getAsString();
    }

    private static Activity payWith(Activity pay, int way) {
        RecyclerView ways = pay.findViewById(R.id.rv_pay_list);
        // Way 0 is Alipay and way 1 is WeChat, as the tests below use them.
        tap(row(ways, way));
        pay.findViewById(R.id.btn_pay).performClick();
        return pay;
    }

    /** The cleanser carries a gift: once paid, its dialog offers to share the cleanser (the shop is approved) and the gift's page. */
    @Test
    public void alipayPaidShowsSuccessTheOrderIsPaidAndTheGiftIsOffered() throws Exception {
        Activity pay = payScreen();
        String texts = Drive.texts(pay);
        assertTrue(texts, texts.contains("¥180.00") && texts.contains("支付宝支付") && texts.contains("微信支付"));
        // Switches PayTask to answer as paid.
        PayTask.setPaidForTest(true);
        payWith(pay, 0);
        Drive.until(pay::isFinishing);
        // paytype 2 marks Alipay, while the WeChat test expects 0; the order amount is the 180.00
        // shown on the screen.
        assertEquals("2", shop.last("/pay/payali.json").get("paytype"));
        assertEquals("180.0", shop.last("/pay/payali.json").get("orderamount"));
        final FragmentActivity result = (FragmentActivity) Drive.next();
        assertTrue(result instanceof PayResultActivity);
        assertTrue(Drive.texts(result).contains("支付成功"));
        // The paid order's status moves from 0 to 1 once the result is handled.
        Drive.until(() -> "1".equals(lastOrderStatus()));

        Drive.until(() -> result.getSupportFragmentManager().findFragmentByTag("paysuccess") != null);
        PaySuccessDialog gift = (PaySuccessDialog) result.getSupportFragmentManager().findFragmentByTag("paysuccess");
        assertEquals(View.GONE, gift.mBtnAuth.getVisibility());
        gift.mBtnShare.performClick();
        ((View) ProductDetailTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信").getParent()).performClick();
        assertEquals("氨基酸洁面乳", ShareSDK.lastShared().get("title"));
        gift.mBtnDetail.performClick();
        // The gift button opens a web screen whose url extra is the gift page.
        assertEquals("https://shop.example/act/gift.html", Drive.next().getIntent().getStringExtra("url"));
    }

    @Test
    public void alipayUnpaidShowsTheUserCancelled() throws Exception {
        Activity pay = payWith(payScreen(), 0);
        Drive.until(pay::isFinishing);
        Activity result = Drive.next();
        assertTrue(Drive.texts(result).contains("用户取消"));
        // Without a paid answer the payment-success call is not made and the order stays unpaid.
        assertNull(shop.last("/osOrder/a/paySuccess.json"));
        assertEquals("0", lastOrderStatus());
    }

    @Test
    public void weChatPaysThroughItsEntryScreen() throws Exception {
        Activity pay = payWith(payScreen(), 1);
        // With no WeChat package installed, paying only shows a toast and no pay call is made.
        assertEquals("您还没有安装微信！！！", ShadowToast.getTextOfLatestToast());
        assertNull(shop.last("/pay/payali.json"));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package under WeChat's name lets the pay call go out.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        payWith(pay, 1);
        assertTrue(Drive.texts(answer(pay)).contains("用户取消"));
        // WeChat's pay call sends paytype 0.
        assertEquals("0", shop.last("/pay/payali.json").get("paytype"));

        // From here WeChat answers as paid; a new pay screen is needed because answer asserted
        // that the previous one finished.
        WXAPIFactory.setPaidForTest(true);
        pay = payWith(payScreen(), 1);
        assertTrue(Drive.texts(answer(pay)).contains("支付成功"));
        Drive.until(() -> "1".equals(lastOrderStatus()));
    }

    /** WeChat answers by opening the app's entry screen, which hands the answer to the pay screen: the result shows. */
    private Activity answer(Activity pay) throws Exception {
        // WeChat's answer arrives as a start of the entry screen, which passes it on and finishes,
        // and the pay screen finishes too; the next started screen is the result.
        Drive.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity entry = Drive.next();
        assertTrue(entry instanceof WXPayEntryActivity);
        assertTrue(entry.isFinishing());
        assertTrue(pay.isFinishing());
        return Drive.next();
    }
}
