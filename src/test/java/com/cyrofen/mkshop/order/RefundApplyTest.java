/*
 * Drives the refund application screen from an order's detail through to the shop's after-sales
 * list. applyFor opens the form for an order and waits until its amount line has loaded, and
 * pickReason fills in the reason. The tests then check what the form shows and the request body
 * the shop records under APPLY, and that a missing reason stops the request. shop.last gives the
 * parameters of the latest request to a path, or null when none came.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RefundApplyTest extends OrderOwner {
    private static final String APPLY = "/osOrderSale/a/createordersale.json";

    /** The refund form of the order's first goods, opened from the order's detail. */
    static Activity applyFor(String orderid) throws Exception {
        Activity detail = OrderDetailTest.detail(orderid);
        tap(detail.getWindow().getDecorView(), "退款");
        final Activity apply = Drive.next();
        // Waiting for the amount note means the form's data has arrived, so callers can read its
        // texts at once.
        Drive.until(() -> Drive.texts(apply).contains("(不含运费，不可修改)"));
        return apply;
    }

    /** Picks the refund reason at the index from the reasons the shop gives. */
    static void pickReason(Activity apply, int index) throws Exception {
        tap(apply.findViewById(R.id.rl_refund_reason));
        pick(index);
    }

    @Test
    public void aRefundIsAskedForWithAReasonAnExplanationAndPhotos() throws Exception {
        final Activity apply = applyFor("DD2612080005");
        String texts = Drive.texts(apply);
        assertTrue(texts, texts.contains("退款金额\n¥336.00(不含运费，不可修改)\n"));
        // The return list row stays hidden because this order carries no gift;
        // giftsAreListedToGoBackWithTheGoods shows the other case.
        assertEquals(View.GONE, apply.findViewById(R.id.rl_shipments_lists).getVisibility());
        pickReason(apply, 1);
        ((EditText) apply.findViewById(R.id.et_refund_state)).setText("精华有异味");
        // The photo must be offered before the add tap, because that tap opens the picker that
        // takes it.
        OrderReceiptEvaluateTest.offerPhoto();
        tap(apply.findViewById(R.id.tv_add_photos));
        Drive.until(() -> ((RecyclerView) apply.findViewById(R.id.rv_photos)).getAdapter().getItemCount() == 1);

        tap(apply.findViewById(R.id.tv_commit_apply));
        Drive.until(apply::isFinishing);
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());
        // The form sends its fields as one JSON string in the osOrderSale parameter, hence the
        // parse.
        JsonObject sent = new JsonParser().parse(shop.last(APPLY).get("osOrderSale")).getAsJsonObject();
        assertEquals("DD2612080005", sent.get("orderid").getAsString());
        assertEquals("D0801", sent.get("detailid").getAsString());
        assertEquals("质量有问题", sent.get("reason").getAsString());
        assertEquals("精华有异味", sent.get("bdconment").getAsString());
        // img1 must name a file the shop stored, so the photo was uploaded before the application
        // pointed at it.
        assertTrue(((Map<?, ?>) shop.store.get("files")).containsKey(sent.get("img1").getAsString()));

        // The new application then appears on the shop's after-sales list, awaiting review.
        final Activity refunds = Drive.route("cyrofen://refund_list/3001");
        Drive.until(() -> Drive.texts(refunds).contains("DD2612080005"));
        assertTrue(Drive.texts(refunds), Drive.texts(refunds).contains("订单号：\nDD2612080005\n等待审核\n烟酰胺亮肤精华\n"));
    }

    @Test
    public void aRefundNeedsAReason() throws Exception {
        Activity apply = applyFor("DD2612080005");
        tap(apply.findViewById(R.id.tv_commit_apply));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // The reason check runs before any request, so nothing reaches the shop.
        assertNull(shop.last(APPLY));
    }

    @Test
    public void giftsAreListedToGoBackWithTheGoods() throws Exception {
        Activity apply = applyFor("DD2612050006");
        assertEquals("D0601", apply.getIntent().getStringExtra("detailid"));
        assertTrue(Drive.texts(apply).contains("退货清单\n含赠品1件，请一并退回\n"));
        tap(apply.findViewById(R.id.rl_shipments_lists));
        final Activity goods = Drive.next();
        Drive.until(() -> Drive.texts(goods).contains("保湿喷雾"));
        assertTrue(Drive.texts(goods), Drive.texts(goods).contains("保湿喷雾\n赠品\nx1\n共：¥0.00\n"));
        // Opening the return list asks the shop for the gift lines by the gift's giveid.
        assertEquals("G0601", shop.last("/osOrderSale/a/opmList.json").get("giveid"));
    }
}
