/*
 * Tests complaints about an order's goods. The screen is reached through the complaint action on
 * an order's detail, a type is picked from the list the shop gives, and the text and photos are
 * sent. The saved complaint arrives as a JSON string under ooc_str, which the test parses to check
 * its fields. Other tests check that a missing type or empty text is refused on the screen, and
 * that text the shop refuses is not reported as sent.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderComplaintTest extends OrderOwner {
    /**
     * Path of the save request, used both to read the sent complaint and to check that none was
     * sent.
     */
    private static final String SAVE = "/osOrderComplain/a/saveOsOrderComplain.json";

    /** The complaint screen of the order's goods, opened from the order's detail. */
    static Activity complaint() throws Exception {
        // This order's detail leads to a complaint route for detail id D0801.
        Activity detail = OrderDetailTest.detail("DD2612080005");
        tap(detail.getWindow().getDecorView(), "投诉");
        Activity complaint = Drive.next();
        assertEquals("cyrofen://complaint/D0801", complaint.getIntent().getDataString());
        return complaint;
    }

    /** Picks the complaint type at the index, from the types the shop gives. */
    private void pickType(Activity complaint, int index) throws Exception {
        tap(complaint.findViewById(R.id.rl_complaint_type));
        // Waits for both the types request and the picking dialog before choosing.
        Drive.until(() -> shop.last("/osOrderComplain/a/showAdd.json") != null && ShadowDialog.getLatestDialog() != null);
        pick(index);
    }

    @Test
    public void aComplaintIsSentWithItsTypeTextAndPhotos() throws Exception {
        final Activity complaint = complaint();
        // Index 2 shows as its name but is sent as complainTypeId 3, so the id is not the index.
        pickType(complaint, 2);
        assertEquals("物流太慢", ((TextView) complaint.findViewById(R.id.tv_complaint_type)).getText().toString());
        ((EditText) complaint.findViewById(R.id.tv_complaint_content)).setText("快递三天没有更新物流");
        // A photo is offered before add is tapped, so the picker returns it at once.
        OrderReceiptEvaluateTest.offerPhoto();
        tap(complaint.findViewById(R.id.tv_add_photos));
        Drive.until(() -> ((RecyclerView) complaint.findViewById(R.id.rv_photos)).getAdapter().getItemCount() == 1);

        tap(complaint.findViewById(R.id.tv_commit_evaluate));
        Drive.until(complaint::isFinishing);
        assertEquals("投诉已提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject sent = new JsonParser().parse(shop.last(SAVE).get("ooc_str")).getAsJsonObject();
        assertEquals("D0801", sent.get("detailid").getAsString());
        assertEquals("3", sent.get("complainTypeId").getAsString());
        assertEquals("快递三天没有更新物流", sent.get("complaincommnet").getAsString());
        // The picture url sent must be a key of the uploaded files in the store, so the upload
        // took place before the save.
        assertTrue(((Map<?, ?>) shop.store.get("files")).containsKey(sent.get("picurl").getAsString()));
    }

    @Test
    public void aComplaintNeedsItsTypeAndText() throws Exception {
        final Activity complaint = complaint();
        ((EditText) complaint.findViewById(R.id.tv_complaint_content)).setText("包装破损");
        tap(complaint.findViewById(R.id.tv_commit_evaluate));
        // The type is checked before the text, so this refusal comes first.
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());

        pickType(complaint, 0);
        ((EditText) complaint.findViewById(R.id.tv_complaint_content)).setText("");
        tap(complaint.findViewById(R.id.tv_commit_evaluate));
        assertEquals("投诉内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shop.last(SAVE));
    }

    @Test
    public void aComplaintTheShopRefusesIsNotToldAsSent() throws Exception {
        final Activity complaint = complaint();
        pickType(complaint, 0);
        ((EditText) complaint.findViewById(R.id.tv_complaint_content)).setText("   ");
        tap(complaint.findViewById(R.id.tv_commit_evaluate));
        // Waits for both the request and a toast before reading the toast.
        Drive.until(() -> shop.last(SAVE) != null && ShadowToast.shownToastCount() > 0);
        assertEquals("投诉内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
