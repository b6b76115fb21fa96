/*
 * Covers the shop info screen: its shown fields, replacing the photo through the cropper, and
 * editing the short name on the modify screen, plus two refusals on that screen. For the photo,
 * camera and storage permissions are granted and a small file is passed to CropImage.offerPick
 * before the photo row is clicked. The user's face then becomes a URL whose key also appears in
 * the posted glShop update. The modify screen is opened by route with the field name after the
 * slash.
 */
package com.cyrofen.mkshop.me;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoTest extends LoggedIn {

    @Test
    public void showsTheShopAndChangesThePhotoAndTheShortName() throws Exception {
        final Activity info = Drive.route("cyrofen://myinfo");
        assertEquals("3001", text(info, R.id.tv_shop_id));
        assertEquals("美丽小店", text(info, R.id.tv_shname));
        assertEquals("13800000001", text(info, R.id.tv_shmobile));

        // The two permissions are granted before the click, so no permission request stands
        // between the click and the pick.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "face.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        CropImage.offerPick(Uri.fromFile(photo));
        click(info.findViewById(R.id.rl_photo));
        // The update request and the new face are awaited together, since both follow the upload.
        Drive.until(() -> shop.last("/glShop/a/update.json") != null && GlobalModel.getInstance().getUserModel(app).userface != null);
        String face = GlobalModel.getInstance().getUserModel(app).userface;
        assertTrue(face, face.startsWith("https://files.example/downurl.json?key="));
        // The key is the text after the first '=' in the URL, e.g. "...?key=abc" gives "abc", and
        // it must appear in the posted glShop JSON.
        assertTrue(shop.last("/glShop/a/update.json").get("glShop").contains(face.substring(face.indexOf('=') + 1)));

        click(info.findViewById(R.id.rl_shname));
        final Activity modify = Drive.next();
        assertEquals("修改简称", text(modify, R.id.tv_title));
        ((EditText) modify.findViewById(R.id.etwd_name)).setText("美丽小店浦东店");
        click(modify.findViewById(R.id.tv_save));
        Drive.until(modify::isFinishing);
        Map<String, String> update = shop.last("/glShop/a/update.json");
        // The posted JSON carries the new short name under spname.
        assertTrue(update.get("glShop"), update.get("glShop").contains("\"spname\":\"美丽小店浦东店\""));
        // The in-memory user model holds the new name too, not only the request.
        assertEquals("美丽小店浦东店", GlobalModel.getInstance().getUserModel(app).glShop.spname);
    }

    @Test
    public void anEmptyShortNameIsRefusedBeforeAnyCall() {
        Activity modify = Drive.route("cyrofen://modify/abbreviation");
        ((EditText) modify.findViewById(R.id.etwd_name)).setText("  ");
        // A name of spaces only is treated as empty: the toast shows, the screen stays open, and
        // no update request is sent.
        click(modify.findViewById(R.id.tv_save));
        assertEquals(app.getString(R.string.abbreviation_name), ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertNull(shop.last("/glShop/a/update.json"));
    }

    @Test
    public void aBedCountTooLongForANumberShowsTheRangeMessage() {
        Activity modify = Drive.route("cyrofen://modify/numberofBed");
        ((EditText) modify.findViewById(R.id.etwd_name)).setText("12345678901");
        // The eleven-digit value is larger than Integer.MAX_VALUE, 2147483647, as well as the
        // stated upper bound; the screen answers with the range message and stays open.
        click(modify.findViewById(R.id.tv_save));
        assertEquals("必须是大于等于1，小于等于1000000的正整数", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
    }
}
