/*
 * Checks join and training orders against the list kept in shop.store under "join.orders", which
 * the backend reads and changes. waiting fills that list with the data file's orders plus one
 * unpaid course order dated some minutes back. status reads an order's upstatus back from the
 * list, and page selects a ViewPager tab and returns its fragment's order list. The tests cover
 * listing by type, paging, paying or cancelling from the list, the payment countdown, closing an
 * overdue order when it is opened, and deleting a closed order. Each test that needs orders stores
 * them before it opens its route.
 */
package com.cyrofen.mkshop.joinandtrain;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.account.PayActivity;
import com.cyrofen.mkshop.joinandtrain.order.JoinAndTrainOrderActivity;
import com.cyrofen.mkshop.joinandtrain.order.JoinAndTrainOrderDetailActivity;
import com.cyrofen.mkshop.backend.ShopBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JoinAndTrainOrderTest extends Member {

    /** The orders of the data file and a course order of one place placed the given minutes ago, waiting for payment. */
    private void waiting(String updid, int minutesAgo) {
        List<JsonObject> orders = Collections.synchronizedList(new ArrayList<JsonObject>());
        for (JsonElement stored : ShopBackend.data("/opUserVrproduct/orders.json").getAsJsonArray()) orders.add(stored.getAsJsonObject());
        JsonObject order = new JsonObject();
        order.addProperty("updid", updid);
        // payid is VP followed by updid without its first two characters, so VR2612139001 gives
        // VP2612139001, which the pay check expects.
        order.addProperty("payid", "VP" + updid.substring(2));
        order.addProperty("pdid", 3101);
        order.addProperty("pdnum", 1);
        // Status "0" is what the unpaid tab asks for; cancelling turns it into "1" and opening it
        // overdue turns it into "2", as the tests below wait for.
        order.addProperty("upstatus", "0");
        // underdate is the current time less minutesAgo minutes; for example 10 gives ten minutes
        // back, and 60000L keeps the product in long arithmetic.
        order.addProperty("underdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        orders.add(order);
        shop.store.put("join.orders", orders);
    }

    /** The status of the stored order. */
    @SuppressWarnings("unchecked")
    private String status(String updid) {
        for (JsonObject order : (List<JsonObject>) shop.store.get("join.orders")) {
            if (order.get("updid").getAsString().equals(updid)) return order.get("upstatus").getAsString();
        }
        // null when no order has that updid, which the delete test relies on to show removal.
        return null;
    }

    private static RecyclerView page(Activity orders, int index) {
        ViewPager pages = orders.findViewById(R.id.vp_order_type);
        // Selecting the page and then idling lets its fragment build its view before the order
        // list is looked up in it.
        pages.setCurrentItem(index);
        Drive.idle(100);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(index).getView().findViewById(R.id.rv_orders);
    }

    @Test
    public void ordersOfEachTypeAreListedAndOneOpensItsDetail() throws Exception {
        Activity goodsOrders = Drive.route("cyrofen://order?index=0");
        click(goodsOrders.findViewById(R.id.iv_menu));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_train));
        final Activity orders = Drive.next();
        assertTrue(orders instanceof JoinAndTrainOrderActivity);
        assertEquals("培训订单", ((TextView) orders.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView all = page(orders, 0);
        Drive.until(() -> Drive.texts(all).contains("门店店长实战特训营（3天）"));
        Drive.idle(100);
        // Training orders are asked for with pdtype 1, and the check below confirms no join
        // product appears.
        assertEquals("1", shop.last("/opUserVrproduct/a/vrOrderList.json").get("pdtype"));
        // Each order takes three rows: a header with organisation and status, a product line with
        // price and count, and a footer with count and total, here 2 × 1280.00 = 2560.00.
        assertEquals("组织机构：上海美课教育科技有限公司\n已完成\n", row(all, 0));
        assertEquals("门店店长实战特训营（3天）\n¥1280.00\nx2\n", row(all, 1));
        assertEquals("共2件商品，实付款：\n¥2560.00\n", row(all, 2));
        assertFalse(Drive.texts(all).contains("皙妍美肤"));

        // Row 1, the product line, opens the order detail.
        click(all.findViewHolderForAdapterPosition(1).itemView);
        final Activity detail = Drive.next();
        assertTrue(detail instanceof JoinAndTrainOrderDetailActivity);
        Drive.until(() -> Drive.texts(detail).contains("VR2611200001"));
        String texts = Drive.texts(detail);
        for (String text : new String[]{"已完成", "上海美课教育科技有限公司", "门店店长实战特训营（3天）", "2026-11-20 09:12:30", "付款时间：", "2026-11-20 09:15:02"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }

        Activity joins = Drive.route("cyrofen://joinandtrainorder/join");
        final RecyclerView joinAll = page(joins, 0);
        Drive.until(() -> Drive.texts(joinAll).contains("皙妍美肤连锁加盟（单店）"));
        Drive.idle(100);
        // Unlike the completed training order, this join order's footer offers deletion.
        assertEquals("共1件商品，实付款：\n¥19800.00\n删除订单\n", row(joinAll, 2));
    }

    @Test
    public void elevenOrdersLoadPageByPage() throws Exception {
        List<JsonObject> orders = Collections.synchronizedList(new ArrayList<JsonObject>());
        // Eleven copies of the first stored order, with updid and payid suffixes 10 to 20; at
        // three rows each, all of them loaded after the scroll make 33 rows.
        for (int i = 10; i < 21; i++) {
            JsonObject order = ShopBackend.data("/opUserVrproduct/orders.json").getAsJsonArray().get(0).getAsJsonObject();
            order.addProperty("updid", "VR26112000" + i);
            order.addProperty("payid", "VP26112000" + i);
            orders.add(order);
        }
        shop.store.put("join.orders", orders);
        Activity list = Drive.route("cyrofen://joinandtrainorder/train");
        final RecyclerView all = page(list, 0);
        Drive.until(() -> Drive.texts(all).contains("门店店长实战特训营（3天）"));
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        Drive.until(() -> ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() == 33);
    }

    @Test
    public void aWaitingOrderIsPaidOrCancelledFromTheList() throws Exception {
        // Dated one minute back, so the order is still waiting for payment.
        waiting("VR2612139001", 1);
        Activity orders = Drive.route("cyrofen://joinandtrainorder/train");
        // Page 1 is the unpaid tab.
        final RecyclerView unpaid = page(orders, 1);
        Drive.until(() -> Drive.texts(unpaid).contains("待付款"));
        Drive.idle(100);
        // Holds shop.received's lock while streaming it, so no call is added during the scan.
        synchronized (shop.received) {
            // The all tab may ask after the unpaid one; the unpaid tab's own call asks for status 0.
            assertTrue(shop.received.stream().anyMatch(call -> call.getKey().equals("/opUserVrproduct/a/vrOrderList.json") && "0".equals(call.getValue().get("upstatus"))));
        }
        assertEquals("共1件商品，实付款：\n¥1280.00\n取消订单\n立即付款\n", row(unpaid, 2));

        // tv_op1 on the footer row pays, handing the order's payid to PayActivity.
        click(unpaid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_op1));
        Activity pay = Drive.next();
        assertTrue(pay instanceof PayActivity);
        assertEquals("VP2612139001", pay.getIntent().getStringExtra("payid"));

        // tv_op2 cancels once the dialog is confirmed; the stored status then becomes 1 and the
        // order leaves the unpaid tab.
        click(unpaid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_op2));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Drive.until(() -> "1".equals(status("VR2612139001")));
        Drive.until(() -> !Drive.texts(unpaid).contains("待付款"));
    }

    @Test
    public void aWaitingOrderCountsDownItsTimeToPay() throws Exception {
        // Dated ten minutes back; the pattern below expects between ten and nineteen minutes left.
        waiting("VR2612139002", 10);
        final Activity detail = Drive.route("cyrofen://joinandtrainorderdetail/VR2612139002");
        Drive.until(() -> Drive.texts(detail).contains("去付款"));
        final TextView countDown = detail.findViewById(R.id.tv_count_down);
        // Idles one second first so the countdown has ticked, then after two more seconds the text
        // must have changed.
        Drive.idle(1000);
        String left = countDown.getText().toString();
        assertTrue(left, left.matches("支付剩余时间：00时1\\d分\\d\\d秒"));
        Drive.idle(2000);
        assertFalse(left.equals(countDown.getText().toString()));
        assertTrue(Drive.texts(detail).contains("合计：1280.00元"));
        click(detail.findViewById(R.id.tv_pay));
        assertTrue(Drive.next() instanceof PayActivity);
    }

    @Test
    public void aWaitingOrderPastItsTimeIsClosedWhenOpened() throws Exception {
        // Forty minutes back is past the time to pay, so opening the detail closes the order: its
        // stored status becomes 2 and the screen shows it as closed.
        waiting("VR2612139003", 40);
        final Activity detail = Drive.route("cyrofen://joinandtrainorderdetail/VR2612139003");
        Drive.until(() -> "2".equals(status("VR2612139003")));
        Drive.until(() -> Drive.texts(detail).contains("已关闭"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_button).getVisibility());
    }

    @Test
    public void aClosedOrderIsDeletedFromItsDetail() throws Exception {
        // This order is already closed in the data file; confirming the delete finishes the detail
        // screen.
        final Activity detail = Drive.route("cyrofen://joinandtrainorderdetail/VR2612020002");
        Drive.until(() -> Drive.texts(detail).contains("删除订单"));
        assertTrue(Drive.texts(detail).contains("关闭时间：\n2026-12-02 15:10:11"));
        click(detail.findViewById(R.id.tv_op1));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Drive.until(detail::isFinishing);
        // status gives null because no order with that updid is left in the store.
        assertNull(status("VR2612020002"));
    }
}
