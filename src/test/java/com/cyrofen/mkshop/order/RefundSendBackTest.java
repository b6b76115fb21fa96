/*
 * Covers sending returned goods back. sendBack opens the shipping form from the after-sales row of
 * the order the brand agreed to take back, and the tests pick a carrier, type a tracking number
 * and submit. A good submission is then read back from the refund progress and parcel tracking
 * screens, while one without a number never reaches the shop.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RefundSendBackTest extends OrderOwner {
    /**
     * The shop endpoint that receives the return shipment; its record stays null until a
     * submission passes the form's checks.
     */
    private static final String SEND = "/osOrderSale/a/insertReflogistics.json";

    /** The form for sending back the goods the brand agreed to take back, opened from the after-sales list. */
    static Activity sendBack() throws Exception {
        final Activity refunds = Drive.route("cyrofen://refund_list/3001");
        // rowWith gives null until the list has bound that order's row, so the wait must come
        // before the tap.
        Drive.until(() -> rowWith(refunds.getWindow().getDecorView(), "DD2611200008") != null);
        tap(rowWith(refunds.getWindow().getDecorView(), "DD2611200008"), "快递发货");
        final Activity send = Drive.next();
        // The return address appears once the form's data has loaded.
        Drive.until(() -> Drive.texts(send).contains("雅诗美妆售后部"));
        return send;
    }

    @Test
    public void returnedGoodsAreSentWithTheirTrackingNumber() throws Exception {
        Activity send = sendBack();
        assertTrue(Drive.texts(send), Drive.texts(send).contains("退货地址\n上海市闵行区春东路508号 雅诗美妆售后部 021-62880001\n快递单号1\n"));
        tap(send.findViewById(R.id.rl_logistics_name));
        pick(0);
        tap(send.findViewById(R.id.rl_logistics_num));
        OrderReceiptEvaluateTest.typeInDialog("SF2001234567");
        // The carrier row now shows the first carrier's name and the number row shows the typed
        // number.
        assertTrue(Drive.texts(send).contains("物流公司\n顺丰速运\n快递单号\nSF2001234567\n"));
        tap(send.findViewById(R.id.tv_commit_apply));
        Drive.until(send::isFinishing);
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // The shipment goes as a JSON array string in reflogisticses, with one element for the one
        // parcel.
        JsonObject sent = new JsonParser().parse(shop.last(SEND).get("reflogisticses")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("SF", sent.get("logisticscode").getAsString());
        assertEquals("SF2001234567", sent.get("logisticsnumber").getAsString());

        // Both follow-up screens are routed by order and line, D2001 being the returned line.
        final Activity progress = Drive.route("cyrofen://refund_lease_back_detail/DD2611200008/D2001");
        Drive.until(() -> Drive.texts(progress).contains("等待品牌商收货"));
        assertTrue(Drive.texts(progress), Drive.texts(progress).contains("物流公司：顺丰速运,快递单号：SF2001234567"));
        final Activity parcel = Drive.route("cyrofen://send_logistics_detail/DD2611200008/D2001");
        Drive.until(() -> Drive.texts(parcel).contains("SF2001234567"));
        assertTrue(Drive.texts(parcel), Drive.texts(parcel).contains("顺丰速运 已揽收"));
    }

    @Test
    public void sendingBackNeedsATrackingNumber() throws Exception {
        Activity send = sendBack();
        tap(send.findViewById(R.id.rl_logistics_name));
        // A carrier is set here, so the refusal that follows comes from the empty number alone.
        pick(1);
        tap(send.findViewById(R.id.tv_commit_apply));
        assertEquals("请填写快递单号", ShadowToast.getTextOfLatestToast());
        assertNull(shop.last(SEND));
    }
}
