/*
 * Checks the after-sales list for shop 3001 and the two ways into a refund's details: the list's
 * progress link and the refund link on an order's detail. Each test waits for its data by polling
 * the screen's texts, then compares the joined texts in their screen order.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RefundProgressTest extends OrderOwner {

    @Test
    public void theAfterSalesListShowsEachRefundAndItsProgress() throws Exception {
        final Activity refunds = Drive.route("cyrofen://refund_list/3001");
        Drive.until(() -> Drive.texts(refunds).contains("DD2611150009"));
        String texts = Drive.texts(refunds);
        // 118.00 is the 59.00 price times 2 units; only this row, waiting on the buyer to ship,
        // offers the shipping button.
        assertTrue(texts, texts.contains("订单号：\nDD2611200008\n等待我发货\n氨基酸洁面乳\n¥59.00\nx2\n退款金额：¥118.00\n查看进度\n快递发货\n"));
        assertTrue(texts, texts.contains("订单号：\nDD2611150009\n退款成功\n烟酰胺亮肤精华\n¥168.00\nx1\n退款金额：¥168.00\n查看进度\n"));
        // The list is fetched for the shop id given in the route.
        assertEquals("3001", shop.last("/osOrderSale/a/saleList.json").get("spid"));

        // The tap goes to the progress link inside the row that holds this order id.
        tap(rowWith(refunds.getWindow().getDecorView(), "DD2611150009"), "查看进度");
        final Activity progress = Drive.next();
        Drive.until(() -> Drive.texts(progress).contains("兰颜护肤"));
        texts = Drive.texts(progress);
        // startsWith fixes the order: the newest step, the completed refund, comes first, ahead of
        // the confirmation step.
        assertTrue(texts, texts.startsWith("退款成功\n兰颜护肤\n联系品牌商\n退款类型：\n仅退款\n退款金额：\n¥168.00\n下拉\n退款进度\n"
                + "退款成功\n¥168.00将返回您的原支付账号，请注意查收。\n2026-11-19 10:00:00\n退款确认\n客服正在核对退款金额，请耐心等待哦!\n"));
        assertTrue(texts, texts.contains("您的退款申请已提交，请等待审核\n退款金额：¥168.00;已通知品牌商处理，请耐心等待，若品牌商未及时处理，请主动与品牌商联系沟通。\n2026-11-18 13:00:00\n"));
        // The reason, explanation and proofs sit in a folded part that only this tap opens.
        tap(progress.findViewById(R.id.ll_flod));
        assertTrue(Drive.texts(progress).contains("退款原因：\n不想要了\n退款说明：\n未拆封，申请退款\n上传凭证：\n收起\n"));
    }

    @Test
    public void aRefundedGoodShowsWhoRefundedIt() throws Exception {
        Activity detail = OrderDetailTest.detail("DD2611150009");
        tap(detail.getWindow().getDecorView(), "退款成功>");
        final Activity refund = Drive.next();
        Drive.until(() -> Drive.texts(refund).contains("售后专员 陈晨"));
        assertTrue(Drive.texts(refund), Drive.texts(refund).contains("退款金额\n¥168.00\n退款时间\n2026-11-19 10:00:00\n退款说明\n退款已原路退回\n"
                + "审核人\n售后专员 陈晨\n联系电话\n0571-86550002\n"));
        // The refund detail is fetched by the order line's detailid.
        assertEquals("D1501", shop.last("/osOrder/a/orderbackpaydetail.json").get("detailid"));
    }
}
