/*
 * Covers confirming receipt from a shipped order's detail, the success screen that follows, and
 * evaluating the goods with stars, text and photos. Photos come through offerPhoto, which writes a
 * small temp image and grants permissions before the add-photo button is tapped. typeInDialog
 * fills the input dialog shown last. Each test checks the toast, and either the values recorded
 * for the evaluate call or that no such call was made when stars are missing.
 */
package com.cyrofen.mkshop.order;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderReceiptEvaluateTest extends OrderOwner {

    /** A photo in the gallery, offered to the next pick. */
    static void offerPhoto() throws Exception {
        // The file is a few bytes with a .jpg name; the tests only check that it is listed and
        // that its upload is named in the sent evaluation.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        CropImage.offerPick(Uri.fromFile(photo));
    }

    /** The first edit text under the view. */
    static EditText editText(View view) {
        // Searches depth first and returns the first EditText it meets, or null when the tree has
        // none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the text into the input dialog shown last and confirms it. */
    static void typeInDialog(String text) {
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(text);
        tapInDialog("确定");
    }

    @Test
    public void receiptIsConfirmedThenTheGoodsAreEvaluatedWithStarsTextAndPhotos() throws Exception {
        final Activity detail = OrderDetailTest.detail("DD2612080005");
        // On a shipped order tv_op1 is the confirm-receipt button; after confirming, the detail
        // finishes and the success screen is started.
        tap(detail.findViewById(R.id.tv_op1));
        tapInDialog("确认");
        Drive.until(detail::isFinishing);
        final Activity received = Drive.next();
        Drive.until(() -> Drive.texts(received).contains("清透防晒乳"));
        String texts = Drive.texts(received);
        assertTrue(texts, texts.startsWith("确认收货成功\n好评一次送20积分!\n查看订单\n去评价\n为你推荐\n清透防晒乳\n进货价\n¥99.00\n"));
        // The recommendation call sends the logged-in user's shop area code.
        assertEquals(GlobalModel.getInstance().getUserModel(app).glShop.spareacode,
                shop.last("/osOrder/a/confirmreceiptsaleTop.json").get("areacode"));

        tap(received.findViewById(R.id.tv_evaluate));
        final Activity evaluate = Drive.next();
        Drive.until(() -> Drive.texts(evaluate).contains("烟酰胺亮肤精华"));
        ((RatingBar) evaluate.findViewById(R.id.ratingbar)).setRating(5);
        // tv_evaluate opens the text input dialog that typeInDialog fills.
        tap(evaluate.findViewById(R.id.tv_evaluate));
        typeInDialog("精华很好用，吸收快");
        offerPhoto();
        tap(evaluate.findViewById(R.id.tv_add_photos));
        // A delete icon appears once the picked photo is in the list.
        Drive.until(() -> evaluate.findViewById(R.id.iv_del) != null);
        assertTrue(Drive.texts(evaluate).contains("精华很好用，吸收快"));

        tap(evaluate.findViewById(R.id.tv_commit_evaluate));
        Drive.until(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // orderEvaluates is sent as a JSON array string with one entry per goods detail; the first
        // entry is the evaluated item.
        JsonObject sent = new JsonParser().parse(shop.last("/osOrderEvaluate/a/evaluateorderdetails.json").get("orderEvaluates"))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("D0801", sent.get("detailid").getAsString());
        // The five stars are sent as the description value.
        assertEquals("5", sent.get("description").getAsString());
        assertEquals("精华很好用，吸收快", sent.get("evaluatecommnet").getAsString());
        // picurl must name a file that shop stored, so the photo was uploaded before the
        // evaluation was sent.
        assertTrue(sent.toString(), ((Map<?, ?>) shop.store.get("files")).containsKey(sent.get("picurl").getAsString()));
    }

    @Test
    public void deletingOnePhotoOfTheGoodsRemovesOnlyThatPhoto() throws Exception {
        final Activity evaluate = Drive.route("cyrofen://evaluate/DD2612050006");
        Drive.until(() -> Drive.texts(evaluate).contains("护肤三件套"));
        final RecyclerView photos = evaluate.findViewById(R.id.rv_photos);
        for (int added = 1; added <= 2; added++) {
            // The loop index is copied to a final local so the wait lambda can read it.
            final int count = added;
            offerPhoto();
            tap(evaluate.findViewById(R.id.tv_add_photos));
            Drive.until(() -> photos.getAdapter().getItemCount() == count);
        }
        // Deleting the first photo leaves the count at 1, not 0.
        tap(photos.getChildAt(0).findViewById(R.id.iv_del));
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void anEvaluationWithoutStarsIsRefused() throws Exception {
        final Activity evaluate = Drive.route("cyrofen://evaluate/DD2612050006");
        Drive.until(() -> Drive.texts(evaluate).contains("护肤三件套"));
        tap(evaluate.findViewById(R.id.tv_commit_evaluate));
        assertEquals("请对商品进行星评", ShadowToast.getTextOfLatestToast());
        // Without stars, nothing is sent to the evaluate path.
        assertNull(shop.last("/osOrderEvaluate/a/evaluateorderdetails.json"));
    }
}
