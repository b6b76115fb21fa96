/*
 * Checks that the scan screen, reached from the home page, reads a QR code from a picked picture
 * and opens the link it holds. It also checks that a picture without a code gives a toast and
 * leaves the screen open.
 */
package com.cyrofen.mkshop.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScanTest extends AccountScreens {

    /**
     * Draws the 240-pixel QR matrix one pixel at a time, black where a matrix bit is set, and
     * saves it as a PNG in the app's files.
     */
    private Uri qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return photo("qr.png", bitmap);
    }

    @Test
    public void aPickedQrCodeFromTheHomePageOpensItsLink() throws Exception {
        Activity main = Drive.route("cyrofen://homepage");
        Drive.idle(100);
        click(main, R.id.tv_scan);
        Activity scan = Drive.next();
        assertTrue(scan instanceof ScanActivity);

        // The picture is offered before tv_photo is tapped, so the pick that tap starts returns
        // it.
        CropImage.offerPick(qrCode("cyrofen://looksample/shop"));
        click(scan, R.id.tv_photo);
        assertTrue(scan.isFinishing());
        Activity opened = Drive.next();
        assertTrue(opened instanceof LookSampleActivity);
        // The link's last segment reaches the sample page as its type extra.
        assertEquals("shop", opened.getIntent().getStringExtra("type"));
    }

    @Test
    public void aPictureWithoutACodeShowsScanFailed() throws Exception {
        Activity scan = Drive.route("cyrofen://homepage");
        click(scan, R.id.tv_scan);
        scan = Drive.next();
        // A plain white square holds no code to find.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CropImage.offerPick(photo("blank.png", blank));
        click(scan, R.id.tv_photo);
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }
}
