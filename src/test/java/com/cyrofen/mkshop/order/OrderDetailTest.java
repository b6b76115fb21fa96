/*
 * Drives the order detail screen through its route, with the user that OrderOwner's set-up logs
 * in. The detail helper opens the screen and waits until it shows the order id, and other order
 * test classes reuse it. The tests cover the unpaid countdown and its cancel call, a shipped
 * order's trace and its one-time receipt extension, a group product's contents, and deleting a
 * closed order. Each test checks both the screen text and the values recorded for the last call at
 * a backend path.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.OrderModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailTest extends OrderOwner {

    /** The order's detail screen opened by its route, once it shows the order. */
    static Activity detail(String orderid) throws Exception {
        // Waiting for the id in the screen text means the detail reply has been shown, so callers
        // can read texts or find buttons straight away.
        final Activity detail = Drive.route("cyrofen://order_detail?id=" + orderid);
        Drive.until(() -> Drive.texts(detail).contains(orderid));
        return detail;
    }

    @Test
    public void tappingAnOrderShowsItsGoodsAddressAmountsAndState() throws Exception {
        final Activity orders = Drive.route("cyrofen://order?index=1");
        Drive.until(() -> OrderListTest.orderCount(orders) == 3);
        RecyclerView list = OrderListTest.shownList(orders);
        // Row 1 is the first goods row, because each order starts with a header row; tapping it
        // opens the detail from the list.
        List<OrderModel> rows = ((OrderAdapter) list.getAdapter()).getData();
        assertEquals(OrderModel.GOOD, rows.get(1).getItemType());
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        final Activity detail = Drive.next();
        assertEquals("DD2612120001", detail.getIntent().getStringExtra("id"));
        Drive.until(() -> Drive.texts(detail).contains("DD2612120001"));
        String texts = Drive.texts(detail);
        // The amounts add up: 89.00 × 2 + 59.00 × 1 = 237.00 for the goods, plus 10.00 freight,
        // minus a 15.00 coupon, gives 232.00 paid, the sum the pay route carries.
        for (String shown : new String[]{"等待买家付款\n支付剩余时间00时2", "王芳\n13800000001\n上海市上海市浦东新区张杨路88号\n",
                "雅诗美妆旗舰店\n联系品牌商\n上海美联服务中心\n联系服务商\n", "玻尿酸补水面膜\n规格:10片装\n¥89.00\n×2\n",
                "氨基酸洁面乳\n规格:120g\n¥59.00\n×1\n", "买家留言：\n请周末送货\n", "商品总价\n共3件，¥237.00\n运费\n+¥10.00\n优惠券\n-¥15.00\n实付款\n¥232.00\n",
                "订单编号：\nDD2612120001\n下单时间：\n2026-12-12 10:00:00\n", "合计：232.00元\n立即付款\n"}) {
            assertTrue(texts, texts.contains(shown));
        }
        tap(detail.findViewById(R.id.tv_pay));
        assertEquals("cyrofen://pay/P2612120001/232.0/OS/1/null", opened());
    }

    @Test
    public void anUnpaidOrderIsCancelledWhenItsPaymentTimeRunsOut() throws Exception {
        final Activity detail = detail("DD2612120001");
        // Advances 1500 × 1000 ms, which is 25 minutes; the test expects this to outlast the
        // countdown, so the screen cancels the order itself through the cancel-by-time call.
        Drive.idle(1500 * 1000);
        Drive.until(() -> Drive.texts(detail).contains("交易关闭"));
        assertEquals("P2612120001", shop.last("/osOrder/a/cancelordertime.json").get("payid"));
        assertTrue(Drive.texts(detail).contains("关闭时间：\n"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anUnpaidOrderOpenedAfterItsPaymentTimeIsClosed() throws Exception {
        // Opening the detail once makes shop.store hold the orders again after logIn removed them;
        // the list is then edited so that the reopened order has no payment time left.
        detail("DD2612120001").finish();
        for (JsonObject order : (List<JsonObject>) shop.store.get("orders")) {
            if (order.get("orderid").getAsString().equals("DD2612120001")) order.addProperty("closeorderlefttime", 0);
        }
        final Activity detail = Drive.route("cyrofen://order_detail?id=DD2612120001");
        Drive.until(() -> Drive.texts(detail).contains("交易关闭"));
        assertEquals("P2612120001", shop.last("/osOrder/a/cancelordertime.json").get("payid"));
    }

    @Test
    public void aShippedOrderShowsItsLatestTraceAndItsReceiptIsExtendedOnce() throws Exception {
        final Activity detail = detail("DD2612080005");
        Drive.until(() -> Drive.texts(detail).contains("快件到达【上海浦东集散中心】"));
        String texts = Drive.texts(detail);
        assertTrue(texts, texts.contains("卖家已发货\n确认收货剩余时间：") && texts.contains("延长收货\n查看物流\n确认收货\n"));
        // On a shipped order tv_op3 is the extend button; after the toast the button is gone, so
        // receipt can be extended only once.
        tap(detail.findViewById(R.id.tv_op3));
        tapInDialog("确认");
        Drive.until(() -> "已延长收货时间".equals(ShadowToast.getTextOfLatestToast()));
        Drive.until(() -> !Drive.texts(detail).contains("延长收货"));
        assertEquals("DD2612080005", shop.last("/osOrderLogistics/a/extendedreceipt.json").get("orderid"));
    }

    @Test
    public void aGroupOfGoodsShowsWhatItHolds() throws Exception {
        Activity detail = detail("DD2612050006");
        tap(detail.getWindow().getDecorView(), "点击查看");
        final Activity group = Drive.next();
        Drive.until(() -> Drive.texts(group).contains("共有以下3种子商品"));
        String texts = Drive.texts(group);
        assertTrue(texts, texts.contains("护肤三件套\n组合商品\n¥299.00\n1件起批\n"));
        assertTrue(texts, texts.contains("玻尿酸补水面膜\n规格:10片装\n¥89.00\n×1\n"));
        // The group's contents come from the group call, which is made with the group product's
        // pdid.
        assertEquals("2006", shop.last("/osOrder/a/ordergroup.json").get("pdid"));
    }

    @Test
    public void aClosedOrderIsDeletedFromItsDetail() throws Exception {
        final Activity detail = detail("DD2611010012");
        assertTrue(Drive.texts(detail).contains("交易关闭"));
        tap(detail.findViewById(R.id.tv_op1));
        tapInDialog("确认");
        // Deleting finishes the detail screen with RESULT_OK.
        Drive.until(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("DD2611010012", shop.last("/osOrder/a/delorder.json").get("orderid"));
    }
}
