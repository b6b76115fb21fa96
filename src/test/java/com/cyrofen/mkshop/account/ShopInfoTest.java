/*
 * Covers the shop information screens. A new shop picks its area, certification type, license
 * photo and business area and submits for review; a refused shop reads the reason and resubmits;
 * an approved shop enters the mall. Uploaded photos are compared byte for byte with what the test
 * backend keeps under the returned key in its files map, and the submitted ShopModel is read back
 * from the request JSON.
 */
package com.cyrofen.mkshop.account;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.MainActivity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.util.AndroidFileUtil;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopInfoTest extends AccountScreens {

    /** The user lets the app use the camera and the pictures. */
    @Before
    public void allowPhotos() {
        // Granted before each test, so the photo taps are not held up by a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The shop information of a shop not yet submitted, with its names typed and its area picked
     * (the app's start stores the stand-in's area list, which the picker reads).
     */
    private Activity informationWithArea() throws Exception {
        logIn("13800000004");
        // The launch is what writes city.json, and the area picker reads it, so the test waits for
        // the file before opening the screen.
        Drive.launch();
        File city = AndroidFileUtil.getInternalStorageFile(app, "city.json");
        Drive.until(city::exists);
        Activity info = Drive.route("cyrofen://information_approve");
        type(info, R.id.et_company_name, "北京花语美妆有限公司");
        type(info, R.id.et_contacts_name, "赵丽");
        click(info, R.id.tv_mk_address_name);
        // Confirming without scrolling takes the first entries, which give the address text and
        // the area code 110101 checked later.
        confirmPicker();
        return info;
    }

    private Uri licensePhoto(String name) throws Exception {
        Bitmap license = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        license.eraseColor(Color.LTGRAY);
        return photo(name, license);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private byte[] uploaded(String key) {
        // The backend keeps uploads in a map under "files", keyed by the key that the upload
        // returns.
        return ((Map<String, byte[]>) shop.store.get("files")).get(key);
    }

    @Test
    public void shopInformationUploadsTheLicensePhotoAndGoesForReview() throws Exception {
        Activity info = informationWithArea();
        assertEquals("北京市北京市东城区", text(info, R.id.tv_mk_address_name));
        assertTrue(info.findViewById(R.id.btn_commit).isEnabled());
        click(info, R.id.rb_no1);
        // rb_no1 chooses a certification type, sent as authtype 0, and shows the license section.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_business_license).getVisibility());

        Uri photo = licensePhoto("license.png");
        CropImage.offerPick(photo);
        click(info, R.id.iv_photo1);
        // The upload's key lands in the stored user's glShop.splicenseurl, so its appearance marks
        // the upload as finished.
        Drive.until(() -> GlobalModel.getInstance().getUserModel(app).glShop.splicenseurl != null);
        String key = GlobalModel.getInstance().getUserModel(app).glShop.splicenseurl;
        assertArrayEquals(Files.readAllBytes(new File(photo.getPath()).toPath()), uploaded(key));
        click(info, R.id.tv_business_area);
        // The business-area picker, confirmed at its first entry, gives the sellarea checked
        // below.
        confirmPicker();

        click(info, R.id.btn_commit);
        Drive.until(info::isFinishing);
        assertEquals("资料已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(Drive.next() instanceof MainActivity);
        ShopModel sent = new Gson().fromJson(shop.last("/updateGlShop.json").get("glShop"), ShopModel.class);
        assertEquals("0", sent.authtype);
        assertEquals(key, sent.splicenseurl);
        assertEquals("110101", sent.agareacode);
        assertEquals("20平米以下", sent.sellarea);
        assertEquals("2", GlobalModel.getInstance().getUserModel(app).thrState);
    }

    @Test
    public void shopInformationWithoutACertificationTypeAsksForOne() throws Exception {
        Activity info = informationWithArea();
        click(info, R.id.btn_commit);
        // Without a certification type the screen refuses locally: a toast and no updateGlShop
        // request.
        assertEquals("请选择验证类型", ShadowToast.getTextOfLatestToast());
        assertNull(shop.last("/updateGlShop.json"));
    }

    @Test
    public void aRefusedShopSeesWhyAndResubmitsANewLicensePhoto() throws Exception {
        logIn("13800000002");
        Activity review = Drive.route("cyrofen://review_details/3002");
        // The review page loads shop 3002 after opening, so the test waits for its status text.
        Drive.until(() -> Drive.texts(review).contains("审核未通过"));
        assertTrue(Drive.texts(review).contains("营业执照照片不清晰，请重新上传"));
        assertTrue(Drive.texts(review).contains("浙江省杭州市西湖区"));
        assertEquals("重新提交资料", text(review, R.id.btn_next));
        click(review, R.id.btn_next);

        Activity submit = Drive.next();
        assertTrue(submit instanceof SubmitInformationActivity);
        // The form is filled from the saved shop before the test changes the photo.
        Drive.until(() -> "杭州悦颜美容有限公司".equals(text(submit, R.id.et_company_name)));
        assertEquals("浙江省杭州市西湖区", text(submit, R.id.tv_address));
        Uri photo = licensePhoto("license2.png");
        CropImage.offerPick(photo);
        click(submit, R.id.iv_submit_business_license);
        // tv_license shows the current key; it changes from the old key once the new photo is
        // uploaded.
        Drive.until(() -> !"Fh3002license".equals(text(submit, R.id.tv_license)));
        String key = text(submit, R.id.tv_license);
        assertArrayEquals(Files.readAllBytes(new File(photo.getPath()).toPath()), uploaded(key));

        click(submit, R.id.btn_commit);
        Drive.until(submit::isFinishing);
        // The resubmission goes to glShop/save.json with the new key.
        assertEquals(key, new Gson().fromJson(shop.last("/glShop/save.json").get("glShop"), ShopModel.class).splicenseurl);
        Activity success = Drive.next();
        assertTrue(success instanceof SubmitSuccessActivity);
        assertEquals("3002", success.getIntent().getStringExtra("spid"));
        success.onBackPressed();
        // Going back from the success page leads to login, not to the form.
        assertTrue(Drive.next() instanceof LoginActivity);
    }

    @Test
    public void anApprovedShopEntersTheMall() throws Exception {
        logIn("13800000001");
        Activity review = Drive.route("cyrofen://review_details/3001");
        Drive.until(() -> "进入示例直供商城".equals(text(review, R.id.btn_next)));
        assertEquals("审核通过", text(review, R.id.tv_final_decision));
        click(review, R.id.btn_next);
        // Entering the mall stores isenter as true in the setting preferences.
        assertTrue(app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("isenter", false));
        assertTrue(Drive.next() instanceof MainActivity);
    }

    @Test
    public void theSampleLinksShowTheExamplePages() {
        logIn("13800000004");
        Activity info = Drive.route("cyrofen://information_approve");
        click(info, R.id.tv_look_sample1);
        Activity sample = Drive.next();
        assertTrue(sample instanceof LookSampleActivity);
        // The first sample link loads the example page into the web view rather than opening a
        // native screen.
        assertEquals("https://shop.example/firstPage/viewexample1.html",
                shadowOf((android.webkit.WebView) sample.findViewById(R.id.wv_base)).getLastLoadedUrl());
    }

    @Test
    public void theFailedSubmissionPageSaysSo() {
        // Opened by its link alone, with no user stored, the failure page shows its retry message.
        assertTrue(Drive.texts(Drive.route("cyrofen://submit_failed")).contains("资料提交失败，请稍后重试"));
    }
}
