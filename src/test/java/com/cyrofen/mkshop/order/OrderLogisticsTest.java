/*
 * Checks the logistics screen and the freight detail screen. The logistics screen is reached by
 * tapping the latest trace on a shipped order's detail, or by its route; the freight screen is
 * built directly with Robolectric. The logistics tests read each package tab's status, carrier,
 * waybill and traces, plus the copy button and a failed trace. The freight test sends four cart
 * lines and reads how each one is shipped.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.FrightDetailsSendInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderLogisticsTest extends OrderOwner {

    @Test
    public void theOrdersPackagesShowTheirTraces() throws Exception {
        final Activity detail = OrderDetailTest.detail("DD2612080005");
        tap(detail.getWindow().getDecorView(), "快件到达【上海浦东集散中心】");
        final Activity logistics = Drive.next();
        Drive.until(() -> Drive.texts(logistics).contains("SF1403567281920"));
        String texts = Drive.texts(logistics);
        // Each package of the order gets a tab, and the first tab's trace list runs newest first.
        assertTrue(texts, texts.contains("包裹1\n包裹2\n"));
        assertTrue(texts, texts.contains("物流状态：\n在途中\n承运公司：\n顺丰速运\n运单编号：\nSF1403567281920\n复制\n"
                + "快件到达【上海浦东集散中心】\n2026-12-10 07:45:12\n快件已发车，发往【上海浦东集散中心】\n2026-12-09 21:10:03\n"
                + "顺丰速运 已收取快件\n2026-12-09 10:20:00\n"));

        // Copy puts the waybill number on the system clipboard and shows a toast.
        tap(logistics.getWindow().getDecorView(), "复制");
        assertEquals("SF1403567281920", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        ((ViewPager) logistics.findViewById(R.id.vp_order_type)).setCurrentItem(1);
        Drive.until(() -> Drive.texts(logistics).contains("派件中\n承运公司：\n中通快递\n"));
    }

    @Test
    public void aTraceTheCarrierHasNotGivenShowsWhy() throws Exception {
        final Activity logistics = Drive.route("cyrofen://logistics_detail/DD2611280007");
        Drive.until(() -> Drive.texts(logistics).contains("YD4312098876"));
        // For this order the package indicator is hidden, while the failed status and the
        // empty-trace text are shown.
        assertEquals(View.GONE, logistics.findViewById(R.id.magic_indicator).getVisibility());
        String texts = Drive.texts(logistics);
        assertTrue(texts, texts.contains("获取物流失败\n承运公司：\n韵达快递\n") && texts.contains("暂无该单号的物流信息\n"));
    }

    @Test
    public void freightIsShownForEachWayOfSending() throws Exception {
        FrightDetailsSendInfo carts = new FrightDetailsSendInfo();
        // Each line is pdid, skuid and cart count, in the order the SendInfo fields take them
        // below.
        int[][] lines = {{2001, 30011, 2}, {2003, 30031, 1}, {2006, 30061, 1}, {2005, 30051, 1}};
        for (int[] line : lines) {
            FrightDetailsSendInfo.SendInfo sendInfo = new FrightDetailsSendInfo.SendInfo();
            sendInfo.pdid = line[0];
            sendInfo.skuid = line[1];
            sendInfo.cartnumber = line[2];
            carts.sendInfos.add(sendInfo);
        }
        // The screen reads the shop id, the freight total and the cart lines from these extras.
        Intent intent = new Intent(app, FrightDetailsActivity.class)
                .putExtra("spid", "3001").putExtra("fright", 10f).putExtra("osCarts", carts);
        final Activity freight = Robolectric.buildActivity(FrightDetailsActivity.class, intent).setup().get();
        Drive.until(() -> Drive.texts(freight).contains("快递到付"));
        String texts = Drive.texts(freight);
        // Weights add up per line: 0.5 KG × 2 = 1.0 KG and 0.2 KG × 1 = 0.2 KG, both under the
        // weight-priced way, while the group and the sunscreen each show their own way.
        assertTrue(texts, texts.contains("运费合计：¥\n10.00\n玻尿酸补水面膜\n单量:  0.5KG\n数量:  2\n总量:  1.0KG\n"
                + "氨基酸洁面乳\n单量:  0.2KG\n数量:  1\n总量:  0.2KG\n运费：¥\n10.00\n总重量\n首重1kg 8元，续重每kg 2元\n"
                + "护肤三件套\n物流包邮\n清透防晒乳\n快递到付\n"));
        // The postage call is made with the shop id from the extras.
        assertEquals("3001", shop.last("/osOrder/a/orderdetailPostageInfo.json").get("spid"));
    }
}
