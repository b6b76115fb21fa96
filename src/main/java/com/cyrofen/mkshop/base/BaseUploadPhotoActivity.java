/*
 * Lets a subclass obtain one photo, either through a Matisse picker that can also take a picture
 * or through the CropImage image chooser, and upload it. Both pickers return through
 * onActivityResult, which hands the chosen Uri to onSinglePhotoSelect. By default that calls
 * uploadPhoto, which resolves the Uri to a file path, uploads it through QiNiuUtil and reports the
 * resulting URL to the subclass through uploadSuccess. A loading indicator stays visible from the
 * start of the upload until the subscriber completes or fails.
 */
package com.cyrofen.mkshop.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.cyrofen.mkshop.util.QiNiuUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseUploadPhotoActivity extends BaseBarActivity {

    /**
     * Request code that matches the Matisse result in onActivityResult to selectPhotoCamera.
     */
    private static final int REQUEST_CODE_CHOOSE = 241;

    /**
     * 拍照选择照片
     */
    protected void selectPhotoCamera() {
        // Asks for camera and storage permissions each time. The picker opens only if both are
        // granted; otherwise a centred toast is shown.
        RxPermissions.getInstance(getBaseContext())
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Limits the picker to one JPEG or PNG and enables the in-picker
                            // camera, which writes through the named FileProvider authority.
                            // Because of maxSelectable(1), onActivityResult reads only the first
                            // Uri.
                            Matisse.from(BaseUploadPhotoActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.cyrofen.mkshop.fileProvider"))
                                    .maxSelectable(1)
                                    .spanCount(3)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new PicassoEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);
                        } else {
                            CustomToast.showToastCenter(getBaseContext(), "没有权限", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks need RESULT_OK, so a cancelled picker does nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            onSinglePhotoSelect(uris.get(0));
        }
        // This branch handles the CropImage chooser opened by selectPhoto.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            onSinglePhotoSelect(imageUri);
        }

    }

    /**
     * 选取单张图片成功
     *
     * @param uri
     */
    protected void onSinglePhotoSelect(Uri uri) {
        uploadPhoto(uri);
    }

    /**
     * 选择照片
     */
    protected void selectPhoto() {
        // Runtime permissions exist only from Android M. On older versions they are granted at
        // install, so the chooser opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions.getInstance(getBaseContext())
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                CropImage.startPickImageActivity(BaseUploadPhotoActivity.this);
                            } else {
                                CustomToast.showToast(getBaseContext(), "没有给权限", Toast.LENGTH_SHORT);
                            }
                        }
                    });
        } else {
            CropImage.startPickImageActivity(this);
        }
    }

    /**
     * 上传照片
     *
     * @param uri
     */
    private void uploadPhoto(Uri uri) {
        showLoadingFragment();
        String path = QiNiuUtil.getRealPathFromURI(getBaseContext(), uri);
        Subscription subscription = QiNiuUtil.getTokenUpload(path, null, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                hideLoadingFragment();
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.showToastCenter(getBaseContext(), "上传失败", Toast.LENGTH_SHORT);
                hideLoadingFragment();
            }

            @Override
            public void onNext(String url) {
                uploadSuccess(url);
            }

        });
        // The subscription is registered with the base class through addCancelRequest, which keeps
        // it tied to this activity.
        addCancelRequest(subscription);
    }


    /**
     * 上传成功
     *
     * @param url
     */
    protected abstract void uploadSuccess(String url);

}
