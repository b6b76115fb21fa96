/*
 * Lets the user pick an image, reads a QR or other barcode from it with ZXing, and opens the
 * decoded text through RouterUtil before closing. The pick goes out through CropImage's image
 * chooser and comes back in onActivityResult, which hands the Uri to decode; a null result shows a
 * toast instead. A separate row switches the first camera's torch through CameraManager, with
 * isLightOn keeping the icon and label in step.
 */
package com.cyrofen.mkshop.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫：从相册选一张二维码图片，识别出的链接交给路由打开；手电筒开关
 */
public class ScanActivity extends BaseBarActivity {
    @BindView(R.id.iv_flash_light)
    ImageView ivFlashLight;
    @BindView(R.id.tv_flash_light)
    TextView tvFlashLight;

    /**
     * Torch state as last set by this screen; it starts off, and the code never reads the actual
     * torch state back.
     */
    private boolean isLightOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_photo, R.id.ll_light_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photo:
                CropImage.startPickImageActivity(this);
                break;
            case R.id.ll_light_switch:
                switchLight();
                break;
        }
    }

    private void switchLight() {
        try {
            CameraManager manager = (CameraManager) getSystemService(CAMERA_SERVICE);
            String[] ids = manager.getCameraIdList();
            if (ids.length > 0) {
                manager.setTorchMode(ids[0], !isLightOn);
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            // The early return skips the toggle below, so on failure the flag, icon and label stay
            // as they were.
            CustomToast.showToastCenter(getBaseContext(), "无法打开手电筒", Toast.LENGTH_SHORT);
            return;
        }
        isLightOn = !isLightOn;
        ivFlashLight.setSelected(isLightOn);
        tvFlashLight.setText(isLightOn ? R.string.scan_light_off : R.string.scan_light_on);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            String result = decode(CropImage.getPickImageResultUri(this, data));
            if (result == null) {
                CustomToast.showToastCenter(getBaseContext(), R.string.scan_failed, Toast.LENGTH_SHORT);
            } else {
                RouterUtil.open(getBaseContext(), result);
                // The scanner closes only on a successful decode; after a failure it stays open
                // for another try.
                finish();
            }
        }
    }

    /**
     * 识别图片中的二维码，识别不出时为 null
     */
    private String decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size without allocating pixels, so a large photo can
        // be scaled down before the real decode.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer image side fits the longer screen side; e.g. a
        // 4000x3000 image on a 1920-pixel screen gives 4000 > 1920, 2000 > 1920, 1000 <= 1920, so
        // inSampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The stream is opened a second time because the first pass has already consumed it.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                return null;
            }
            // Copies every pixel as a packed ARGB int with a row stride equal to the width, which
            // RGBLuminanceSource turns into grey levels for the binarizer.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (IOException | NotFoundException e) {
            return null;
        }
    }
}
