/*
 * Drives the order list screen, whose ViewPager holds one tab of orders per status, through its
 * route. The static helpers read the shown tab's adapter rows, where each order is a header row,
 * then its goods rows, then an operate row; from these they give ids, counts and the total row
 * with its buttons, and OrderDetailTest reuses them. The tests check paging and per-tab filters in
 * the list call. They also cover paying, cancelling and deleting single and combined orders,
 * logistics, receipt extension, shipping reminders, the menu and the network error text.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.OrderModel;
import com.dreamiii.network.ServiceGenerator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListTest extends OrderOwner {
    /**
     * Path of the list call; its recorded page, orderstatus and isevaluate parameters tell which
     * page and tab was asked for.
     */
    private static final String LIST = "/osOrder/a/orderlist.json";

    /** The list of the tab shown. */
    static RecyclerView shownList(Activity orders) {
        // Only the ViewPager's current page has its user visible hint set, and the view check
        // skips pages without a view; when no page matches, the test fails rather than reading the
        // wrong list.
        for (Fragment page : ((OrderActivity) orders).getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return (RecyclerView) page.getView().findViewById(R.id.rv_orders);
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The orders the shown tab lists, by id (each order is a header row, its goods and a total row). */
    static String shownOrders(Activity orders) {
        StringBuilder ids = new StringBuilder();
        for (OrderModel row : ((OrderAdapter) shownList(orders).getAdapter()).getData()) {
            if (row.getItemType() == OrderModel.HEADER) ids.append(row.headerModel.orderid).append(' ');
        }
        // Ids are separated by spaces, with the trailing space trimmed; for example, the unpaid
        // tab gives its three ids in list order.
        return ids.toString().trim();
    }

    static int orderCount(Activity orders) {
        String ids = shownOrders(orders);
        // Splitting an empty string yields one empty element, so an empty list has to be counted
        // as 0 separately.
        return ids.isEmpty() ? 0 : ids.split(" ").length;
    }

    /** The row with the order's total and buttons, scrolled into view. */
    static View totalRow(Activity orders, String orderid) {
        RecyclerView list = shownList(orders);
        List<OrderModel> rows = ((OrderAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getItemType() == OrderModel.OPERATE && rows.get(i).headerModel.orderid.equals(orderid)) {
                // A row off screen has no view holder, so the list scrolls to it and idles for
                // layout before the holder is read.
                list.scrollToPosition(i);
                Drive.idle(100);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(orderid + " not listed");
    }

    /** The order screen on the tab, once its first page is shown. */
    Activity ordersOnTab(int index) throws Exception {
        final Activity orders = Drive.route("cyrofen://order?index=" + index);
        // Waits for a recorded list call as well as a listed order, so that tests read the reply
        // to this screen's own request.
        Drive.until(() -> shop.last(LIST) != null && orderCount(orders) > 0);
        return orders;
    }

    @Test
    public void listsAllOrdersPageByPageAndEachTabItsOwn() throws Exception {
        final Activity orders = ordersOnTab(0);
        // The first page, page 0, holds 10 orders, and the all-orders tab at index 0 sends no
        // orderstatus.
        assertEquals(10, orderCount(orders));
        Map<String, String> asked = shop.last(LIST);
        assertEquals("0", asked.get("page"));
        assertNull(asked.get("orderstatus"));
        String texts = Drive.texts(shownList(orders));
        assertTrue(texts, texts.startsWith("雅诗美妆旗舰店\n待付款\n玻尿酸补水面膜\n规格:10片装\n¥89.00\nx2\n"));
        assertTrue(texts, texts.contains("共3件商品，实付款：\n¥232.00\n（含运费:¥10.00）\n取消订单\n去付款\n"));

        RecyclerView list = shownList(orders);
        // Scrolling to the last row asks for page 1, which adds 2 orders to make 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Drive.idle(100);
        Drive.until(() -> orderCount(orders) == 12);
        assertEquals("1", shop.last(LIST).get("page"));

        ((ViewPager) orders.findViewById(R.id.vp_order_type)).setCurrentItem(4);
        // Tab 4 asks for statuses 5 and 6 with isevaluate 0, which here lists only one order.
        Drive.until(() -> "5,6".equals(shop.last(LIST).get("orderstatus")) && orderCount(orders) == 1);
        assertEquals("0", shop.last(LIST).get("isevaluate"));
        assertEquals("DD2612050006", shownOrders(orders));
        texts = Drive.texts(shownList(orders));
        assertTrue(texts, texts.contains("已收货\n") && texts.contains("查看物流\n评价\n"));
    }

    @Test
    public void payingOpensThePayRouteWithTheAmountStillOwed() throws Exception {
        Activity orders = ordersOnTab(1);
        assertEquals("DD2612120001 DD2612110002 DD2612110003", shownOrders(orders));
        tap(totalRow(orders, "DD2612120001"), "去付款");
        assertEquals("cyrofen://pay/P2612120001/232.0/OS/1/null", opened());
    }

    @Test
    public void payingOrdersOfSeveralBrandsTogetherAsksFirst() throws Exception {
        Activity orders = ordersOnTab(1);
        // This order is paid together with another brand's order, so a dialog first lists both:
        // 168.00 + 266.00 = 434.00, the amount the pay route carries along with their shared
        // payment id.
        tap(totalRow(orders, "DD2612110002"), "去付款");
        String asked = Drive.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked, asked.contains("以下订单将一起支付\n合计：¥434.00\n兰颜护肤\n¥168.00\n共1件\n花间集彩妆\n¥266.00\n共2件\n"));
        tapInDialog("去支付");
        assertEquals("cyrofen://pay/P2612110001/434.0/OS/1/null", opened());
    }

    @Test
    public void aCancelledOrderIsClosedAndCanBeDeleted() throws Exception {
        final Activity orders = ordersOnTab(0);
        tap(totalRow(orders, "DD2612120001"), "取消订单");
        tapInDialog("确定");
        // Cancelling keeps the order listed with the closed status, and that status then offers
        // the delete button.
        Drive.until(() -> Drive.texts(shownList(orders)).startsWith("雅诗美妆旗舰店\n已关闭\n"));
        assertEquals("P2612120001", shop.last("/osOrder/a/cancelorder.json").get("payid"));
        tap(totalRow(orders, "DD2612120001"), "删除订单");
        tapInDialog("确定");
        Drive.until(() -> !shownOrders(orders).contains("DD2612120001"));
        assertEquals("DD2612120001", shop.last("/osOrder/a/delorder.json").get("orderid"));
    }

    @Test
    public void cancellingOrdersOfSeveralBrandsCancelsThemTogether() throws Exception {
        final Activity orders = ordersOnTab(1);
        // Cancel goes by payment id, so both orders of the combined payment leave the unpaid tab,
        // leaving 1 of the 3 orders.
        tap(totalRow(orders, "DD2612110003"), "取消订单");
        tapInDialog("确定");
        Drive.until(() -> orderCount(orders) == 1);
        assertEquals("DD2612120001", shownOrders(orders));
        assertEquals("P2612110001", shop.last("/osOrder/a/cancelorder.json").get("payid"));
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndConfirmsReceipt() throws Exception {
        Activity orders = ordersOnTab(3);
        assertEquals("DD2612080005", shownOrders(orders));
        tap(totalRow(orders, "DD2612080005"), "查看物流");
        assertEquals("cyrofen://logistics_detail/DD2612080005", opened());
        tap(totalRow(orders, "DD2612080005"), "确认收货");
        tapInDialog("确定");
        assertEquals("cyrofen://confirm_receipt?orderid=DD2612080005", opened());
    }

    @Test
    public void extendingReceiptReloadsTheFirstPage() throws Exception {
        final Activity orders = ordersOnTab(0);
        tap(totalRow(orders, "DD2612080005"), "延长收货");
        tapInDialog("确认");
        Drive.until(() -> !Drive.texts(shownList(orders)).contains("延长收货"));
        // Extending receipt reloads from page 0, so the list is back to its first 10 orders.
        assertEquals("0", shop.last(LIST).get("page"));
        assertEquals(10, orderCount(orders));
    }

    @Test
    public void theSellerIsRemindedToShipOnlyOnce() throws Exception {
        Activity orders = ordersOnTab(2);
        tap(totalRow(orders, "DD2612100004"), "提醒发货");
        Drive.until(() -> "已提醒卖家尽快发货".equals(ShadowToast.getTextOfLatestToast()));
        // A second reminder for the same order gets a different toast.
        tap(totalRow(orders, "DD2612100004"), "提醒发货");
        Drive.until(() -> "已经提醒过卖家了，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theMenuLeadsToTrainingAndJoiningOrders() throws Exception {
        Activity orders = ordersOnTab(0);
        tap(orders.findViewById(R.id.iv_menu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("众筹订单\n培训订单\n加盟订单\n", Drive.texts(menu.getContentView()));
        tap(menu.getContentView(), "众筹订单");
        assertEquals("暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
        // Choosing an item closes the menu, so the icon is tapped again before the next item.
        assertFalse(menu.isShowing());
        tap(orders.findViewById(R.id.iv_menu));
        tap(menu.getContentView(), "培训订单");
        assertEquals("cyrofen://joinandtrainorder/train", opened());
    }

    @Test
    public void aFailedCallShowsTheNetworkError() throws Exception {
        // The API base URL is moved to one the calls fail on, so the list shows the network error
        // text in place of orders.
        ServiceGenerator.changeApiBaseUrl("http://127.0.0.1:1");
        final Activity orders = Drive.route("cyrofen://order?index=0");
        Drive.until(() -> Drive.texts(orders).contains(RuntimeEnvironment.getApplication().getString(R.string.empty_network_error)));
    }
}
