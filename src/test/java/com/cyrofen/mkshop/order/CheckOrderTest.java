/*
 * Tests the order-confirmation screen reached by checking out the cart: its address, goods, gifts
 * and totals, picking another address, a coupon and a full-reduction offer, the freight details,
 * and submitting to payment. The helpers open the check screen from the cart and pass a child
 * screen's result back to the screen that asked for it, by replaying the result through the
 * shadow's receiveResult. After submitting, the tests check the created order in the shop's store
 * and the screen that comes next.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.account.PayActivity;
import com.cyrofen.mkshop.model.FrightDetailsSendInfo;
import com.cyrofen.mkshop.shopping.SelectAddressActivity;
import com.cyrofen.mkshop.shopping.Shopper;
import com.cyrofen.mkshop.shopping.ShoppingCartActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckOrderTest extends Shopper {

    /** The cart screen's checked rows checked out. */
    static Activity checkOrderFromTheCart() throws Exception {
        // Builds the cart screen directly and waits for more than one adapter item before tapping
        // checkout; the check screen counts as ready once the first product's name appears in its
        // text.
        Activity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final RecyclerView rows = cart.findViewById(R.id.rv_content);
        Drive.until(() -> rows.getAdapter().getItemCount() > 1);
        Drive.idle(100);
        cart.findViewById(R.id.tv_op).performClick();
        final Activity check = Drive.next();
        Drive.until(() -> Drive.texts(check).contains("玻尿酸补水面膜"));
        Drive.idle(100);
        return check;
    }

    /** Hands the screen that finished its result back to the screen that asked for it. */
    static void result(Activity asking, Activity answering) {
        // Takes the intent the asking screen started for a result and replays the answering
        // screen's result code and intent to it; that start is used up, so each call pairs with
        // one start for a result.
        Intent started = shadowOf(asking).getNextStartedActivityForResult().intent;
        shadowOf(asking).receiveResult(started, shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
        Drive.idle(100);
    }

    @SuppressWarnings("unchecked")
    private JsonObject lastOrder() {
        // Orders are held as a list of JSON objects with the newest last; an empty list would
        // throw.
        List<JsonObject> orders = (List<JsonObject>) shop.store.get("orders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void checkOrderShowsTheAddressGoodsGiftsAndTotalsTakesAnotherAddressAndCouponAndSubmits() throws Exception {
        Activity check = checkOrderFromTheCart();
        String chosen = shop.last("/osOrder/a/cofirmorder.json").get("osCarts");
        // Only the checked cart rows 1 and 2 are sent, with their quantities, and row 3 is not.
        assertTrue(chosen, chosen.contains("\"skuid\":30011,\"cartnumber\":4,\"cartid\":1") && chosen.contains("\"skuid\":30012,\"cartnumber\":2,\"cartid\":2")
                && !chosen.contains("\"cartid\":3"));
        assertEquals("1", shop.last("/osOrder/a/cofirmorder.json").get("iscart"));
        // The gift line arrives after the rest of the text, so the test waits for it.
        Drive.until(() -> Drive.texts(check).contains("补水喷雾"));
        String texts = Drive.texts(check);
        // The total follows from the subtotal: 454.00 minus the 30.00 reduction plus 12.00 freight
        // gives 436.00.
        for (String text : new String[]{"收货人：王芳", "13800000001", "收货地址：上海市上海市浦东新区张杨路500号华润时代广场1楼",
                "订单1：", "雅诗美妆旗舰店", "规格:10片装", "单价：¥89.00/盒", "共4盒,", "¥356.00", "共6件商品，小计：", "¥454.00",
                "满减送:满300元减30元，送补水喷雾1瓶", "补水喷雾", "+¥12.00", "-¥30.00", "共1件，", "¥436.00", "预计获得利润率57%"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }

        RecyclerView rows = check.findViewById(R.id.rv_content);
        // Row 0 of the content list is the address row, which opens address selection.
        tap(row(rows, 0));
        Activity select = Drive.next();
        assertTrue(select instanceof SelectAddressActivity);
        final RecyclerView addresses = select.findViewById(R.id.rv_address);
        Drive.until(() -> addresses.getAdapter().getItemCount() == 2);
        Drive.idle(100);
        // Picking the second address finishes the selection screen, and its result is then passed
        // back.
        tap(row(addresses, 1));
        assertTrue(select.isFinishing());
        result(check, select);
        assertTrue(Drive.texts(check).contains("收货人：李强"));

        check.findViewById(R.id.cb_coupon).performClick();
        Drive.idle(100);
        assertTrue(Drive.texts(check).contains("¥446.00"));
        check.findViewById(R.id.tv_coupon).performClick();
        Activity coupons = Drive.next();
        assertTrue(coupons instanceof OrderCouponActivity);
        RecyclerView couponRows = coupons.findViewById(R.id.rv_coupons);
        Drive.idle(100);
        assertTrue(Drive.texts(coupons).contains("代金券:无门槛减5元"));
        // Row 1 of the coupon list is the no-threshold voucher worth 5.
        tap(row(couponRows, 1));
        result(check, coupons);
        assertTrue(Drive.texts(check).contains("代金券:无门槛减5元"));
        assertTrue(Drive.texts(check).contains("¥461.00"));

        check.findViewById(R.id.tv_commit_order).performClick();
        // Waits for both the create request and the check screen finishing before taking the next
        // screen.
        Drive.until(() -> shop.last("/osOrder/a/createorder.json") != null && check.isFinishing());
        Activity pay = Drive.next();
        assertTrue(pay instanceof PayActivity);
        assertTrue(Drive.texts(pay).contains("¥461.00"));
        // addid 802 is the second address picked above.
        assertEquals("802", shop.last("/osOrder/a/createorder.json").get("addid"));
        JsonObject order = lastOrder();
        assertEquals("李强", order.get("recipients").getAsString());
        // The stored order holds 466.00 before the 5.00 coupon, which matches the 461.00 shown.
        assertEquals(466.0, order.get("orderamount").getAsDouble(), 0.001);
        assertEquals(5.0, order.get("paycoupon").getAsDouble(), 0.001);
        assertEquals("0", order.get("orderstatus").getAsString());
        assertEquals(2, order.getAsJsonArray("array").size());
        assertEquals(2, ((List<?>) shop.store.get("cart")).size());
    }

    @Test
    public void theFullReductionIsChosenFromItsList() throws Exception {
        Activity check = checkOrderFromTheCart();
        check.findViewById(R.id.tv_mjs).performClick();
        Activity mjs = Drive.next();
        assertTrue(mjs instanceof com.cyrofen.mkshop.order.mjs.OrderMjsActivity);
        Drive.idle(100);
        String texts = Drive.texts(mjs);
        assertTrue(texts, texts.contains("满减送") && texts.contains("满300元减30元，送补水喷雾1瓶") && texts.contains("补水喷雾x1"));
        // The tap goes to the row's check area, which finishes the screen with that choice.
        tap(row((RecyclerView) mjs.findViewById(R.id.rv_coupons), 0).findViewById(R.id.rl_check));
        assertTrue(mjs.isFinishing());
        result(check, mjs);
        assertTrue(Drive.texts(check).contains("满减送:满300元减30元，送补水喷雾1瓶"));
    }

    @Test
    public void aBrandsFreightOpensItsDetails() throws Exception {
        Activity check = checkOrderFromTheCart();
        // Row 5 holds a brand's freight; its detail screen gets send info with two entries.
        tap(row((RecyclerView) check.findViewById(R.id.rv_content), 5).findViewById(R.id.rl_fright));
        // This is a plain start, not one for a result, so it is read from the check screen's own
        // queue.
        Intent freight = shadowOf(check).getNextStartedActivity();
        assertEquals(FrightDetailsActivity.class.getName(), freight.getComponent().getClassName());
        assertEquals(2, ((FrightDetailsSendInfo) freight.getSerializableExtra("osCarts")).sendInfos.size());
    }

    @Test
    public void withoutAnAddressTheOrderIsNotSubmitted() throws Exception {
        // With an empty address list the screen asks for an address and refuses to submit, with a
        // toast.
        shop.store.put("addresses", new ArrayList<JsonObject>());
        Activity check = checkOrderFromTheCart();
        assertTrue(Drive.texts(check).contains("请选择收货地址"));
        check.findViewById(R.id.tv_commit_order).performClick();
        Drive.idle(100);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsOutOfStockAreToldAndTheRestSubmittedOnConfirm() throws Exception {
        List<JsonObject> cart = new ArrayList<>();
        // With 301 of the first SKU the alert reports it as short of stock; confirming drops it,
        // so only the second SKU is sent.
        cart.add(new JsonParser().parse("{\"cartid\":1,\"pdid\":2001,\"skuid\":30011,\"cartnumber\":301,\"ischeck\":\"1\"}").getAsJsonObject());
        cart.add(new JsonParser().parse("{\"cartid\":2,\"pdid\":2001,\"skuid\":30012,\"cartnumber\":2,\"ischeck\":\"1\"}").getAsJsonObject());
        shop.store.put("cart", cart);
        final Activity check = checkOrderFromTheCart();
        check.findViewById(R.id.tv_commit_order).performClick();
        Drive.until(() -> ((FragmentActivity) check).getSupportFragmentManager().findFragmentByTag("alert") != null);
        Drive.idle(100);
        // The alert is a dialog fragment tagged alert, and its text is read from the dialog
        // window's decor view.
        Dialog alert = ((DialogFragment) ((FragmentActivity) check).getSupportFragmentManager().findFragmentByTag("alert")).getDialog();
        String texts = Drive.texts(alert.getWindow().getDecorView());
        assertTrue(texts, texts.contains("玻尿酸补水面膜:\n10片装 该商品库存不足") && texts.contains("确定要继续提交订单吗？"));
        alert.findViewById(R.id.tv_commit).performClick();
        Drive.until(check::isFinishing);
        String bought = shop.last("/osOrder/a/createorder.json").get("pds");
        assertTrue(bought, bought.contains("\"skuid\":30012") && !bought.contains("\"skuid\":30011"));
        assertTrue(Drive.next() instanceof PayActivity);
    }
}
