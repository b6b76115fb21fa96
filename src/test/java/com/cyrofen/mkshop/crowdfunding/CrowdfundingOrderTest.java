/*
 * Drives the crowdfunding order screens end to end. Each test opens the order list by a route,
 * sometimes with a status query, and waits for a known text. It then taps rows, buttons and dialog
 * confirms and checks the texts, countdowns, toasts and routes that follow. Both helpers follow
 * the same pattern: they wait until a text shows, then idle a further 100 ms so the remaining rows
 * bind. The detail helper works on the page that the tab helper returns.
 */
package com.cyrofen.mkshop.crowdfunding;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.adapter.CrowdFundingOrderAdapter;
import com.cyrofen.mkshop.crowdfunding.order.CrowdfundingOrderActivity;
import com.cyrofen.mkshop.crowdfunding.order.CrowdfundingOrderDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A screen tall enough for all the crowdfunding orders. */
@Config(qualifiers = "w360dp-h2000dp")
public class CrowdfundingOrderTest extends Backer {

    /** The crowdfunding orders opened at the status tab, once that tab shows the text. */
    private static View ordersTab(String route, String text) throws Exception {
        Activity orders = Drive.route(route);
        assertTrue(orders instanceof CrowdfundingOrderActivity);
        ViewPager pages = orders.findViewById(R.id.vp_content);
        // The pager's adapter is asked for the fragment at the current item. Its view is the page
        // whose texts are read, so the tab the route selects is the one checked.
        final View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        Drive.until(() -> Drive.texts(page).contains(text));
        // The extra idle lets rows after the awaited one finish binding before their texts are
        // read.
        Drive.idle(100);
        return page;
    }

    /** The detail of the order whose goods row shows the text, opened from the list. */
    private static Activity detail(View page, String goods, final String text) throws Exception {
        tap(page, goods);
        // The screen the tap started must be an order detail; if the tap opened anything else, the
        // instanceof check fails.
        final Activity detail = Drive.next();
        assertTrue(detail instanceof CrowdfundingOrderDetailActivity);
        Drive.until(() -> Drive.texts(detail).contains(text));
        Drive.idle(100);
        return detail;
    }

    @Test
    public void ordersListByStatusAndAnUnpaidOrdersDetailCountsDownAndPays() throws Exception {
        View all = ordersTab("cyrofen://zcorder", "江南丝绸");
        String texts = Drive.texts(all);
        // indexOf finds where each status label first appears, so this checks that the all tab
        // lists unpaid, crowdfunding, shipped and failed orders in that order.
        assertTrue(texts, texts.indexOf("待付款") < texts.indexOf("众筹中") && texts.indexOf("众筹中") < texts.indexOf("已发货")
                && texts.indexOf("已发货") < texts.indexOf("众筹失败"));
        assertTrue(texts, texts.contains("共11件商品，实付款：\n¥1329.00"));

        View unpaid = ordersTab("cyrofen://zcorder?status=1", "山野良品");
        // The unpaid filter must leave out a store whose orders sit only in other tabs.
        assertFalse(Drive.texts(unpaid).contains("茶源众筹馆"));
        Activity detail = detail(unpaid, "有机冷榨山茶油", "等待付款");
        texts = Drive.texts(detail);
        for (String text : new String[]{"支付剩余时间：00时2", "王芳", "山野良品", "容量:500ml", "×10", "共10件，¥890.00",
                "ZD2605120001", "合计：890.00元"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }
        // The countdown is read twice, one simulated second apart, so a label that never ticks
        // fails. The 24 minutes plus a first seconds digit of 5 show just under 25 minutes left.
        String left = countDown(detail);
        Drive.idle(1000);
        assertFalse(left.equals(countDown(detail)));
        assertTrue(countDown(detail), countDown(detail).startsWith("支付剩余时间：00时24分5"));

        tap(detail.findViewById(R.id.tv_pay));
        // Paying opens a route that carries the payment number, the 890.0 total and the order
        // number shown on the detail.
        assertEquals("cyrofen://pay/ZP2605120001/890.0/SCF/1/ZD2605120001", opened());
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndReceiptAndAGoingOnOneItsCrowdfundingTime() throws Exception {
        Activity shipped = detail(ordersTab("cyrofen://zcorder?status=4", "已发货"), "有机冷榨山茶油", "已发货");
        String texts = Drive.texts(shipped);
        // A prefix of 167 hours 59 minutes means just under 168 hours, seven days, remain to
        // confirm receipt.
        assertTrue(countDown(shipped), countDown(shipped).startsWith("确认收货剩余时间：167时59分"));
        for (String text : new String[]{"【杭州市】快件已到达西湖区文三路营业点，正在派送", "李强",
                "确认收货", "查看物流", "延长收货"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }
        tap(shipped.getWindow().getDecorView(), "查看物流");
        assertEquals("cyrofen://scf_logistics_detail/ZD2604200003", opened());

        Activity going = detail(ordersTab("cyrofen://zcorder?status=2", "茶源众筹馆"), "云南古树普洱茶饼（357g）", "众筹中");
        assertTrue(countDown(going), countDown(going).startsWith("众筹剩余时间：1199时59分"));
        // An order whose crowdfunding is still going hides both the button bar and the result
        // area.
        assertEquals(View.GONE, going.findViewById(R.id.rl_button).getVisibility());
        assertEquals(View.GONE, going.findViewById(R.id.rl_order_result).getVisibility());
    }

    @Test
    public void ordersAreCancelledDeletedRemindedExtendedAndReceivedAsTheirScreensOfferAndShowTheirPackages() throws Exception {
        final View unpaid = ordersTab("cyrofen://zcorder?status=1", "山野良品");
        tap(unpaid, "取消订单");
        // Cancelling waits for the dialog's confirm; only then does the order leave the unpaid
        // tab.
        tapInDialog("确定");
        Drive.until(() -> !Drive.texts(unpaid).contains("山野良品"));
        final View all = ordersTab("cyrofen://zcorder", "已关闭");
        tap(all, "删除订单");
        tapInDialog("确定");
        Drive.until(() -> !Drive.texts(all).contains("已关闭"));
        assertTrue(Drive.texts(all).contains("众筹失败"));

        View waiting = ordersTab("cyrofen://zcorder?status=3", "待发货");
        tap(waiting, "提醒发货");
        Drive.until(() -> "已提醒卖家尽快发货".equals(ShadowToast.getTextOfLatestToast()));
        tap(waiting, "提醒发货");
        // A second reminder for the same order is answered with the already-reminded message
        // instead of the first one.
        Drive.until(() -> "已经提醒过卖家了，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));

        final Activity shipped = detail(ordersTab("cyrofen://zcorder?status=4", "已发货"), "有机冷榨山茶油", "已发货");
        tap(shipped.getWindow().getDecorView(), "延长收货");
        // Extending adds 72 hours, so the countdown moves from 167 to 239 hours. The extend button
        // then disappears, so it can be used only once.
        Drive.until(() -> countDown(shipped).startsWith("确认收货剩余时间：239时"));
        assertNull(withText(shipped.getWindow().getDecorView(), "延长收货"));
        tap(shipped.getWindow().getDecorView(), "确认收货");
        tapInDialog("确定");
        Drive.until(() -> Drive.texts(shipped).contains("已收货"));
        tap(shipped.getWindow().getDecorView(), "查看物流");
        final Activity logistics = Drive.next();
        Drive.until(() -> Drive.texts(logistics).contains("包裹1\n包裹2\n"));
        assertTrue(Drive.texts(logistics), Drive.texts(logistics).contains("派件中\n承运公司：\n顺丰速运\n运单编号：\nSF1402388810231\n"));
    }

    @Test
    public void aRowThatShowedActionsShowsNoneForAnOrderWhoseCrowdfundingSucceeded() throws Exception {
        View all = ordersTab("cyrofen://zcorder", "江南丝绸");
        RecyclerView list = all.findViewById(R.id.rv_orders);
        CrowdFundingOrderAdapter orders = (CrowdFundingOrderAdapter) list.getAdapter();
        int shipped = 0;
        while (orders.getItemViewType(shipped) != 3 || !"7".equals(orders.getData().get(shipped).crowdFundingOrderHeadModel.orderstatus)) shipped++;
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(shipped).itemView.findViewById(R.id.rl_bottom).getVisibility());
        // The status is changed in the adapter's own data and only that row is rebound, so its
        // holder, which just showed the bar, is reused. Getting INVISIBLE afterwards shows that
        // binding resets the bar rather than keeping the earlier VISIBLE.
        orders.getData().get(shipped).crowdFundingOrderHeadModel.orderstatus = "3";
        orders.notifyItemChanged(shipped);
        Drive.idle(100);
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(shipped).itemView.findViewById(R.id.rl_bottom).getVisibility());
    }

    private static String countDown(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tv_count_down)).getText().toString();
    }
}
