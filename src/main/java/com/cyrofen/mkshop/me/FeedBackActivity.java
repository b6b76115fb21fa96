/*
 * Collects a text feedback message and photos, then posts them as one JSON string through
 * ShoppingClient.saveFeedBack. Tapping the add-photo image starts the CropImage picker and builds
 * the horizontal photo list on first use. The picked image comes back in onActivityResult,
 * QiNiuUtil uploads it, and the returned string is appended to photos, which evaluatePhotoAdapter
 * displays. On submit, photos is joined into picurl and feedBackModel, which already holds the
 * routed appraiserid, is serialized with Gson. Each network Subscription is handed to
 * addCancelRequest.
 */
package com.cyrofen.mkshop.me;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.FeedBackModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.order.EvaluatePhotoAdapter;
import com.cyrofen.mkshop.util.QiNiuUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.qiniu.android.utils.StringUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Desc 意见反馈
 **/
@Router("feedback/:appraiserid")
public class FeedBackActivity extends BaseBarActivity {
    /**
     * Request body for the submit: appraiserid is set once in onCreate, and picurl,
     * feedbackcommnet and the two fixed fields are filled in saveFeedBackComment.
     */
    private FeedBackModel feedBackModel = new FeedBackModel();
    /**
     * Upload results in upload order; the same list is given to evaluatePhotoAdapter, and every
     * add or remove here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private String appraiserid;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    /**
     * Stays null until the first tap on the add-photo image, where initRecylerView creates it.
     */
    private EvaluatePhotoAdapter evaluatePhotoAdapter;
    @BindView(R.id.tv_add_photos)
    ImageView tvAddPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        // The router route declares :appraiserid, and the value is read from the intent extra of
        // that name so the submitted JSON carries it.
        appraiserid = getIntent().getStringExtra("appraiserid");
        feedBackModel.appraiserid = appraiserid;
        initView();
    }

    private void initView() {
        // Contact name and mobile of the logged-in user's shop are only displayed; they are not
        // copied into feedBackModel.
        tvName.setText(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spcontact);
        tvCellphone.setText(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spmobile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker started in selectPhoto is handled; cancels and
        // other request codes do nothing beyond the super call.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            uploadPhoto(imageUri);
        }
    }

    private void uploadPhoto(Uri imageUri) {
        // The loading view shown here is hidden again in onCompleted or onError.
        showLoadingFragment();
        String path = QiNiuUtil.getRealFilePath(getBaseContext(), imageUri);
        System.out.println(path);
        // Uploads the local file, and each string QiNiuUtil emits is delivered to onNext below.
        Subscription subscription = QiNiuUtil.getTokenUpload(path, null, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                hideLoadingFragment();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                CustomToast.showToastCenter(getBaseContext(), "上传失败", Toast.LENGTH_SHORT);
                hideLoadingFragment();
            }

            @Override
            public void onNext(String s) {
                photos.add(s);
                // The add-photo image is hidden once three photos are held and shown below that,
                // e.g. the third upload (size 3) hides it; the delete handler applies the same
                // rule.
                if (photos.size() >= 3) {
                    tvAddPhotos.setVisibility(View.GONE);
                } else {
                    tvAddPhotos.setVisibility(View.VISIBLE);
                }
                evaluatePhotoAdapter.notifyDataSetChanged();
            }
        });
        addCancelRequest(subscription);
    }

    private void selectPhoto() {
        // RxPermissions is asked for camera and storage only when CropImage says the camera
        // permission must be requested explicitly; otherwise the picker opens directly, and either
        // way the result arrives in onActivityResult.
        if (CropImage.isExplicitCameraPermissionRequired(this)) {
            RxPermissions.getInstance(getBaseContext()).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            // With several permissions requested together, RxPermissions emits
                            // true only if all of them were granted.
                            if (aBoolean) {
                                CropImage.startPickImageActivity(FeedBackActivity.this);
                            } else {
                                CustomToast.showToast(getBaseContext(), "没有给权限", Toast.LENGTH_SHORT);
                            }
                        }
                    });
        } else {
            CropImage.startPickImageActivity(this);
        }
    }

    @OnClick({R.id.tv_add_photos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_photos:
                selectPhoto();
                // selectPhoto only launches the picker, so the adapter is built here before any
                // picked image can reach uploadPhoto, whose onNext needs evaluatePhotoAdapter; the
                // null check keeps this to one build.
                if (evaluatePhotoAdapter == null) {
                    initRecylerView();
                }
                break;
            default:
                break;
        }
    }

    private void initRecylerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhotos.setLayoutManager(manager);
        evaluatePhotoAdapter = new EvaluatePhotoAdapter(photos);
        rvPhotos.setAdapter(evaluatePhotoAdapter);
        // Plain item taps do nothing; only the child-view listener below changes the list.
        rvPhotos.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvPhotos.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on an item's iv_del removes that photo by position and reapplies the
                // three-photo rule, so deleting one of three shows the add image again.
                if (view.getId() == R.id.iv_del) {
                    photos.remove(position);
                    if (photos.size() >= 3) {
                        tvAddPhotos.setVisibility(View.GONE);
                    } else {
                        tvAddPhotos.setVisibility(View.VISIBLE);
                    }
                    evaluatePhotoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.bt_commit)
    public void onClick() {
        saveFeedBackComment();
    }

    private void saveFeedBackComment() {
        // 图片字符串拼接
        if (photos != null && photos.size() > 0) {
            // Joins the upload results with commas, e.g. [a, b] gives "a,b"; with no photos,
            // picurl is left as it was.
            int size = photos.size();
            String[] resultStr = photos.toArray(new String[size]);
            feedBackModel.picurl = StringUtils.join(resultStr, ",");
        }
        feedBackModel.feedbackcommnet = etFeedback.getText().toString();
        // Empty text stops the submit with a toast and sends nothing; whitespace-only text is not
        // empty for TextUtils.isEmpty and is sent.
        if (TextUtils.isEmpty(feedBackModel.feedbackcommnet)){
            CustomToast.showToastCenter(getBaseContext(), "反馈内容不能为空", Toast.LENGTH_SHORT);
        } else {
            // Fixed values written into the model on every submit.
            feedBackModel.feedbacksource = "1";
            feedBackModel.feedbackstatus = "0";
            Gson gson = new Gson();
            // The whole model, including appraiserid and picurl, is serialized with Gson's default
            // field names and sent as one string.
            String jsonOsFeedBack = gson.toJson(feedBackModel);
            System.out.println(jsonOsFeedBack);
            showLoadingFragment();
            Subscription subscription = ShoppingClient.saveFeedBack(jsonOsFeedBack, new OnRequestCallback<String>() {
                @Override
                protected void onResponse(String data) {
                    // Success shows a toast and closes the screen.
                    CustomToast.showToastCenter(getBaseContext(), "意见反馈已提交成功！", Toast.LENGTH_SHORT);
                    finish();
                }

                @Override
                protected void onFailed(String code, String message) {
                    // A server-side failure leaves the screen and the entered text in place so the
                    // user can submit again.
                    CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                }

                @Override
                protected void onException(String message) {
                    CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                    hideLoadingFragment();
                }

                @Override
                protected void onFinish() {
                    hideLoadingFragment();
                }
            });
            addCancelRequest(subscription);
        }
    }
}
