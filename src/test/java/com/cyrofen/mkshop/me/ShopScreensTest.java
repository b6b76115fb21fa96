/*
 * Walks through the account screens of a logged-in shop: feedback, help, the about screen with
 * upgrade offers, shop info editing, and the enterprise and certification details. Each test opens
 * a screen by route and drives its views. It then checks what the screen shows, what it sent to
 * the server as read back through shop.last, and which toast or screen followed. An upgrade
 * offered during a test is withdrawn after every test.
 */
package com.cyrofen.mkshop.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.update.UpdateActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopScreensTest extends LoggedIn {

    @After
    public void withdrawUpgrade() {
        // A null offer clears any upgrade, so the about screen in a later test finds nothing new.
        Beta.offerUpgrade(null);
    }

    @Test
    public void feedbackSendsTheTextWithAPhoto() throws Exception {
        // Both permissions are granted up front so that adding a photo goes straight to the
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        final Activity feedback = Drive.route("cyrofen://feedback/101");
        assertEquals("王芳", text(feedback, R.id.tv_name));
        assertEquals("13800000001", text(feedback, R.id.tv_cellphone));
        File photo = new File(app.getCacheDir(), "shelf.jpg");
        Files.write(photo.toPath(), new byte[]{5, 6, 7});
        // The picker's next result is set to this file before the add button is tapped.
        CropImage.offerPick(Uri.fromFile(photo));
        click(feedback.findViewById(R.id.tv_add_photos));
        final RecyclerView photos = (RecyclerView) feedback.findViewById(R.id.rv_photos);
        // The photo list holds one row once the picked file has been added.
        Drive.until(() -> rows(photos) == 1);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("进货单希望能按品牌分组");
        click(feedback.findViewById(R.id.bt_commit));
        Drive.until(feedback::isFinishing);
        String sent = shop.last("/osFeedback/a/add.json").get("jsonOsFeedback");
        // The feedback is sent as one JSON parameter holding the text and the appraiser id from
        // the route.
        assertTrue(sent, sent.contains("\"feedbackcommnet\":\"进货单希望能按品牌分组\"") && sent.contains("\"appraiserid\":\"101\""));
        // The photo url only has to be a run of word characters, so the check proves an upload
        // name came back.
        assertTrue(sent, sent.matches(".*\"picurl\":\"\\w+\".*"));
        assertEquals("意见反馈已提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeAnyCallAndABlankOneByTheShop() throws Exception {
        Activity feedback = Drive.route("cyrofen://feedback/101");
        click(feedback.findViewById(R.id.bt_commit));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Empty text is refused on the device, with a toast and no request to the server.
        assertNull(shop.last("/osFeedback/a/add.json"));

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("  ");
        click(feedback.findViewById(R.id.bt_commit));
        Drive.until(() -> shop.last("/osFeedback/a/add.json") != null);
        // Two spaces pass the local check, so the request is sent; the same message then comes
        // from the server's answer, and the screen stays open.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void helpShowsTheHelpPageAndItsPhoneLinkCalls() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity help = Drive.route("cyrofen://help_and_customer");
        WebView page = (WebView) help.findViewById(R.id.wv_base);
        assertEquals("https://static.shopapp.example/app-help/index.html", shadowOf(page).getLastLoadedUrl());
        // Returning true means the screen handles the tel link itself instead of loading it as a
        // page.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:4005550100"));
        Drive.idle(0);
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4005550100", call.getDataString());
    }

    @Test
    public void aboutShowsTheVersionAndAnOfferedUpgradeOpensTheUpdateScreen() throws Exception {
        final Activity about = Drive.route("cyrofen://about");
        assertEquals("V1.0.24版本", text(about, R.id.tv_version));
        click(about.findViewById(R.id.rl_version_update));
        // With no upgrade offered, tapping version update opens no screen.
        assertNull(Drive.next());

        UpgradeInfo upgrade = new UpgradeInfo();
        upgrade.title = "美课商城 1.0.25";
        upgrade.versionName = "1.0.25";
        upgrade.newFeature = "进货单支持按品牌结算";
        upgrade.apkUrl = shop.url() + "/app/mkshop-1.0.25.apk";
        Beta.offerUpgrade(upgrade);
        Drive.next();
        final Activity again = Drive.route("cyrofen://about");
        // The new-version dot appears asynchronously, once the screen learns of the offered
        // upgrade.
        Drive.until(() -> again.findViewById(R.id.tv_point).getVisibility() == View.VISIBLE);
        assertEquals("V1.0.25版本", text(again, R.id.tv_new_version));
        click(again.findViewById(R.id.rl_version_update));
        Activity update = Drive.next();
        assertEquals(UpdateActivity.class, update.getClass());
        assertTrue(Drive.texts(update).contains("进货单支持按品牌结算"));
    }

    @Test
    public void shopInfoShowsTheShopAndSavesItsChanges() throws Exception {
        Activity info = Drive.route("cyrofen://shopinfo");
        assertEquals("店前店后", text(info, R.id.tv_shop_style));
        assertEquals("护肤,彩妆", text(info, R.id.tv_operating_items));
        // Completeness rises from 55 to 64 percent once the operating brand is filled in, a gain
        // of nine points.
        assertEquals("店铺信息完善度:55%,完善领奖励!", text(info, R.id.tv_sh_status));
        click(info.findViewById(R.id.rl_sell_bd));
        Activity brand = Drive.next();
        assertEquals(app.getString(R.string.mk_account_information_operating_brand), text(brand, R.id.tv_title));
        ((EditText) brand.findViewById(R.id.etwd_name)).setText("雅诗美妆,兰颜");
        click(brand.findViewById(R.id.tv_save));
        // Saving the brand screen closes it at once; the change is submitted later.
        assertTrue(brand.isFinishing());

        Activity again = Drive.route("cyrofen://shopinfo");
        assertEquals("雅诗美妆,兰颜", text(again, R.id.tv_operating_brand));
        assertEquals("店铺信息完善度:64%,完善领奖励!", text(again, R.id.tv_sh_status));
        click(again.findViewById(R.id.iv_back));
        // Leaving shop info with back is what submits the changes; the update request then carries
        // the new brand.
        Drive.until(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shop.last("/glShop/a/update.json").get("glShop").contains("\"sellbd\":\"雅诗美妆,兰颜\""));
        assertTrue(again.isFinishing());
    }

    @Test
    public void enterpriseAndAuthenticationShowTheShopsCompany() throws Exception {
        Activity enterprise = Drive.route("cyrofen://enterprise");
        assertEquals("上海美丽化妆品有限公司", text(enterprise, R.id.tv_company_name));
        assertEquals("91310115MA1H7X8Y9Z", text(enterprise, R.id.tv_busness_code));

        final Activity auth = Drive.route("cyrofen://authinfo");
        // Certification details show only after a relogin request, so the test waits for both that
        // request and the certification time.
        Drive.until(() -> shop.last("/a/relogin.json") != null && "2019-02-20 10:00:00".equals(text(auth, R.id.tv_auth_time)));
        assertEquals("认证已通过", text(auth, R.id.tv_status));
        assertEquals("上海美丽化妆品有限公司", text(auth, R.id.tv_company_name));
        assertEquals("王芳", text(auth, R.id.tv_contacts_name));
        assertEquals("上海市上海市浦东新区", text(auth, R.id.tv_address_name));
        assertEquals("营业执照", text(auth, R.id.tv_auth_type));
        assertEquals("审核通过", text(auth, R.id.tv_auth_status));
        assertFalse(auth.isFinishing());
    }
}
