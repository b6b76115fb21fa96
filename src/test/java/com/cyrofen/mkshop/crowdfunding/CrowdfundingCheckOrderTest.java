/*
 * Tests the crowdfunding check-order screen from support to payment. checkOrder opens a going-on
 * project's detail, opens the spec dialog from the support button, buys at once, and waits for the
 * goods to show. Each test then commits the order and follows it to the pay screen, or sees it
 * stopped. lastOrder reads the newest order in the backend store, whose orderstatus is 1 after
 * saving and 2 once paid. Backer's setup resets the orders and makes the pay tasks answer unpaid,
 * so a test must switch payment on itself.
 */
package com.cyrofen.mkshop.crowdfunding;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.account.PayActivity;
import com.cyrofen.mkshop.account.PayResultActivity;
import com.cyrofen.mkshop.crowdfunding.order.CrowdfundingCheckOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CrowdfundingCheckOrderTest extends Backer {

    /** Two tea cakes of the going-on project supported from its detail: the check order shows them. */
    private Activity checkOrder() throws Exception {
        Activity detail = CrowdfundingDetailTest.detail("ZC1001", 2101);
        tap(detail.findViewById(R.id.tv_support));
        // The spec dialog is the DialogFragment tagged skushow; its view holds the share limits
        // and the buy button.
        View dialog = ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("skushow")).getView();
        assertTrue(Drive.texts(dialog).contains("总购买份数:最少2份,最多50份"));
        tap(dialog.findViewById(R.id.tv_buy_immediately));
        final Activity check = Drive.next();
        assertTrue(check instanceof CrowdfundingCheckOrderActivity);
        Drive.until(() -> Drive.texts(check).contains("云南古树普洱茶饼（357g）"));
        // A short idle after the goods appear lets the remaining parts of the page fill before
        // callers read its texts.
        Drive.idle(100);
        return check;
    }

    @SuppressWarnings("unchecked")
    private JsonObject lastOrder() {
        // Orders are appended as they are made, so the last element is the one just saved; call it
        // only after an order exists.
        List<JsonObject> orders = (List<JsonObject>) shop.store.get("zc.orders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void supportingAProjectMakesItsOrderAndPaysIt() throws Exception {
        Activity check = checkOrder();
        assertEquals("ZC1001", shop.last("/opScfOrder/a/confirmScfOrder.json").get("scfid"));
        String texts = Drive.texts(check);
        // Two shares at 128.00 give the 256.00 total.
        for (String text : new String[]{"收货人：王芳", "茶源众筹馆", "规格:357g", "合计：256.00元"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }

        tap(check.findViewById(R.id.tv_commit_order));
        // Saving finishes the check order and starts the pay screen, so both are awaited before
        // Drive.next takes it.
        Drive.until(() -> shop.last("/opScfOrder/a/saveScfOrder.json") != null && check.isFinishing());
        assertEquals("801", shop.last("/opScfOrder/a/saveScfOrder.json").get("addid"));
        assertEquals("1", lastOrder().get("orderstatus").getAsString());
        Activity pay = Drive.next();
        assertTrue(pay instanceof PayActivity);
        assertTrue(Drive.texts(pay).contains("¥256.00"));

        // Payment is switched to succeed only now, after the order has been saved unpaid with
        // status 1.
        PayTask.setPaidForTest(true);
        RecyclerView ways = pay.findViewById(R.id.rv_pay_list);
        tap(ways.findViewHolderForAdapterPosition(0).itemView);
        pay.findViewById(R.id.btn_pay).performClick();
        Drive.until(pay::isFinishing);
        // Paying through the first way sends the payali request, with ordertype SCF marking a
        // crowdfunding order.
        assertEquals("SCF", shop.last("/pay/payali.json").get("ordertype"));
        Activity result = Drive.next();
        assertTrue(result instanceof PayResultActivity);
        assertTrue(Drive.texts(result).contains("支付成功"));
        // The status change to 2 may come after the result screen shows, so it is awaited.
        Drive.until(() -> "2".equals(lastOrder().get("orderstatus").getAsString()));
    }

    @Test
    public void unpaidTheOrderWaitsForPayment() throws Exception {
        Activity check = checkOrder();
        tap(check.findViewById(R.id.tv_commit_order));
        Drive.until(check::isFinishing);
        Activity pay = Drive.next();
        RecyclerView ways = pay.findViewById(R.id.rv_pay_list);
        tap(ways.findViewHolderForAdapterPosition(0).itemView);
        pay.findViewById(R.id.btn_pay).performClick();
        Drive.until(pay::isFinishing);
        // Left unpaid, the result screen shows the cancel text, no pay-success request is sent and
        // the order stays at status 1.
        assertTrue(Drive.texts(Drive.next()).contains("用户取消"));
        assertNull(shop.last("/osOrder/a/paySuccess.json"));
        assertEquals("1", lastOrder().get("orderstatus").getAsString());
    }

    @Test
    public void withoutAnAddressTheOrderIsNotMade() throws Exception {
        // An empty address list leaves the check order without an address; the finally removes it
        // so later tests get the store without this override.
        shop.store.put("addresses", new ArrayList<JsonObject>());
        try {
            Activity check = checkOrder();
            tap(check.findViewById(R.id.tv_commit_order));
            // Committing with no address only toasts, and no save request is sent.
            assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
            assertNull(shop.last("/opScfOrder/a/saveScfOrder.json"));
        } finally {
            shop.store.remove("addresses");
        }
    }
}
