/*
 * Shows the shop's profile (avatar, id, short name and mobile) and lets the user change the avatar
 * or open screens that edit the name or phone. The fields are refilled in onStart from the global
 * user model, so values changed on the routed edit screens appear on return. A new avatar goes
 * through the image chooser, then the cropper, then an upload. On success the new face URL is
 * copied into the user model, saved, and reloaded into the round image.
 */
package com.cyrofen.mkshop.me;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.QiNiuUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的信息
 */
@Router("myinfo")
public class MyInfoActivity extends BaseBarActivity {

    @BindView(R.id.civ_photo)
    CircleImageView mCivPhoto;
    @BindView(R.id.rl_photo)
    RelativeLayout mRlPhoto;
    @BindView(R.id.tv_shop_id)
    TextView mTvShopId;
    @BindView(R.id.tv_shname)
    TextView mTvShname;
    @BindView(R.id.rl_shname)
    RelativeLayout mRlShname;
    @BindView(R.id.tv_shmobile)
    TextView mTvShmobile;
    @BindView(R.id.rl_shmobile)
    RelativeLayout mRlShmobile;

    /**
     * Last image picked in the chooser; it is handed to the cropper, whose result arrives later
     * under a separate request code.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refilled on every start rather than once in onCreate, so edits made on the routed
        // screens show up when the user comes back.
        initView();
    }

    private void initView() {
        updatePhoto();
        ShopModel shop = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop;
        mTvShopId.setText(shop.spid);
        mTvShname.setText(shop.getSimpleName());
        mTvShmobile.setText(shop.spmobile);
    }

    @OnClick({R.id.rl_photo, R.id.rl_shname, R.id.rl_shmobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_photo:
                selectPhoto();
                break;
            case R.id.rl_shname:
                Routers.open(getBaseContext(),"cyrofen://modify/abbreviation");
                break;
            case R.id.rl_shmobile:
                // Passes modifyphone as the type, which ModifyPhoneActivity turns into its
                // bind-new-phone title and route.
                Routers.open(getBaseContext(),"cyrofen://modify_phone/modifyphone");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request codes arrive here in turn. First comes the chooser's pick, which launches
        // the cropper. Then comes the cropper's result, which is uploaded only on RESULT_OK.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                uploadPhoto(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Resolves the pick, whether from camera or gallery, to a Uri that the cropper can
            // open.
            imageUri = CropImage.getPickImageResultUri(this, data);
            CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        }
    }

    /**
     * 上传头像
     */
    private void uploadPhoto(Uri imageUri) {
        showLoadingFragment();
        // Converts the cropped image's Uri to a file path for the uploader.
        String path = QiNiuUtil.getRealFilePath(getBaseContext(), imageUri);
        final UserModel userModel = GlobalModel.getInstance().getUserModel(getBaseContext());
        Subscription subscription = QiNiuUtil.uploadPhoto(path, null, userModel, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                // On success, the shop's userface is copied into the user model's own userface
                // field. The model is then persisted and the avatar redrawn from it.
                userModel.userface = userModel.glShop.userface;
                Log.e("tag",userModel.toString());
                GlobalModel.getInstance().save2internal(getBaseContext());
                updatePhoto();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("tag",message);
                hideLoadingFragment();
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);

            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

    /**
     * 选择头像
     */
    private void selectPhoto() {
        // Permissions are requested only when the cropping library reports that camera access must
        // be asked for explicitly. RxPermissions emits true only if every requested permission is
        // granted; otherwise a toast appears and no chooser opens.
        if (CropImage.isExplicitCameraPermissionRequired(this)) {
            RxPermissions.getInstance(getBaseContext())
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                CropImage.startPickImageActivity(MyInfoActivity.this);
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
     * 更新头像
     */
    private void updatePhoto() {
        String face = GlobalModel.getInstance().getUserModel(getBaseContext()).getUserface();
        Log.e("tag",GlobalModel.getInstance().getUserModel(getBaseContext()).toString() + ":" + face);
        // stableKey uses the face URL itself as the cache key, fit scales the image to the view's
        // size, and the placeholder shows while the image loads.
        Picasso.with(getBaseContext())
                .load(face).stableKey(face)
                .fit()
                .placeholder(R.drawable.photo_place_holder)
                .into(mCivPhoto);
    }
}
