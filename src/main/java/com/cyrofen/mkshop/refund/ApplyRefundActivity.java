/*
 * Lets the user apply for a refund on one order line. It loads the refund details from the server,
 * lets the user pick a reason and attach uploaded photos, then posts the request as JSON. The
 * order and detail ids from the launching intent go into a shared CommitRefundModel. The reason
 * picker and the commit step fill in the rest of that model before createordersale serialises it.
 * Each network call shows a loading state and hides the button bar until its onFinish restores it.
 * Clicks reach onViewClicked through the view binding, and a tap on the error layout runs the
 * initial load again.
 */
package com.cyrofen.mkshop.refund;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.refund.adapter.RefundPhotoAdapter;
import com.cyrofen.mkshop.refund.model.CommitRefundModel;
import com.cyrofen.mkshop.refund.model.RefundApplyModel;
import com.cyrofen.mkshop.util.QiNiuUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 申请退款
 *
 */
@Router("apply_refund/:orderid/:detailid")
public class ApplyRefundActivity extends BaseBarActivity {

    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.rl_refund_reason)
    RelativeLayout rlRefundReason;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_refund_state)
    EditText etRefundState;

    /**
     * Holds the uploaded image URLs in upload order. RefundPhotoAdapter displays this same list,
     * so any change must be followed by notifyDataSetChanged. At commit, the first entries become
     * img1 to img3.
     */
    private ArrayList<String> photos = new ArrayList<>();

    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_add_photos)
    ImageView tvAddPhotos;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_shipments_num)
    TextView tvShipmentsNum;
    @BindView(R.id.rl_shipments_lists)
    RelativeLayout rlShipmentsLists;
    /**
     * Reason texts for the picker. This stays null until the load succeeds or the reason row is
     * first tapped.
     */
    private ArrayList<String> reasons;
    private String orderid;
    private String detailid;
    /**
     * Shipment id from the server. When it is null, the shipment row is hidden; otherwise it is
     * appended to the route opened on tap.
     */
    private String giveid;

    private RefundPhotoAdapter refundPhotoAdapter;
    /**
     * The request body, built up across the screen: the ids at creation, the reason from the
     * picker, and the images and description at commit.
     */
    private CommitRefundModel model = new CommitRefundModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        orderid = getIntent().getStringExtra("orderid");
        detailid = getIntent().getStringExtra("detailid");
        // The ids are copied into the model here so the commit request carries them without
        // further lookups.
        model.orderid = orderid;
        model.detailid = detailid;
        // This runs after ButterKnife.bind because initView immediately uses the bound views.
        initView();
    }

    /**
     * Loads the form data for this order line. While loading, the error layout shows a spinner and
     * the button bar is hidden, so nothing can be committed before the price and reasons arrive.
     */
    private void initView() {

        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        llBtn.setVisibility(View.GONE);
        Subscription sub = ShoppingClient.saleFrom(orderid, detailid, new OnRequestCallback<RefundApplyModel>() {

            @Override
            protected void onResponse(RefundApplyModel data) {
                giveid = data.giveid;
                reasons = new ArrayList<>();
                // Only the text of each reason entry is kept, in server order, as the picker's
                // options.
                for (int i = 0; i < data.reasons.size(); i++) {
                    reasons.add(data.reasons.get(i).reason);
                }
                // Shows the refund amount formatted by StringUtil.moneyFormat, followed by a fixed
                // note.
                tvPrice.setText(StringUtil.moneyFormat(data.redetailtotal) + "(不含运费，不可修改)");
                if (giveid == null) {
                    rlShipmentsLists.setVisibility(View.GONE);
                } else {
                    rlShipmentsLists.setVisibility(View.VISIBLE);
                }
                // INVISIBLE rather than GONE keeps the row's layout space when there is no
                // description.
                if (data.simpledesc != null) {
                    tvShipmentsNum.setVisibility(View.VISIBLE);
                    tvShipmentsNum.setText(data.simpledesc);
                } else {
                    tvShipmentsNum.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // Switches to the error view. Tapping it calls onViewClicked(), which reloads.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                // Clears the loading state and shows the buttons again, so the user can commit.
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                llBtn.setVisibility(View.VISIBLE);
            }
        });
        addCancelRequest(sub);
    }

    @OnClick({R.id.rl_shipments_lists, R.id.rl_refund_reason, R.id.tv_add_photos, R.id.tv_commit_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shipments_lists:
                Routers.open(getBaseContext(), "cyrofen://bill_of_goods/" + giveid);
                break;
            case R.id.rl_refund_reason:
                // Falls back to three fixed reasons when the server list is missing or empty, so
                // the picker always has options.
                if (reasons == null) {
                    reasons = new ArrayList<>();
                }
                if (reasons.isEmpty()) {
                    reasons.add("不想要了");
                    reasons.add("服务态度差");
                    reasons.add("质量有问题");
                }
                selectReason();
                break;
            case R.id.tv_add_photos:
                // The pick result arrives later through onActivityResult. By then the adapter
                // created below exists for uploadPhoto to notify.
                selectPhoto();
                // set up the list only once so item listeners are not stacked
                if (refundPhotoAdapter == null) {
                    initRecylerView();
                }
                break;
            case R.id.tv_commit_apply:
                createordersale();
                break;
        }
    }

    /**
     * Builds and posts the refund request from the shared model. The image fields are reset first,
     * so photos deleted since an earlier attempt are not resent.
     */
    private void createordersale() {

        model.img1 = null;
        model.img2 = null;
        model.img3 = null;
        // Photos map in order onto img1, img2 and img3. For example, two URLs fill img1 and img2
        // and leave img3 null. Any count other than 1 to 3 leaves all three null.
        if (photos != null && photos.size() > 0) {
            if (photos.size() == 1) {
                model.img1 = photos.get(0);
            }
            if (photos.size() == 2) {
                model.img1 = photos.get(0);
                model.img2 = photos.get(1);
            }
            if (photos.size() == 3) {
                model.img1 = photos.get(0);
                model.img2 = photos.get(1);
                model.img3 = photos.get(2);
            }
        }
        // A reason is required and is set only by the picker. Without one, the user is prompted
        // and nothing is sent.
        if (model.reason == null) {
            CustomToast.showToastCenter(getBaseContext(), "请选择退款原因", Toast.LENGTH_SHORT);
            return;
        }

        // The description is taken as typed and may be an empty string.
        model.bdconment = etRefundState.getText().toString();
        Gson gson = new Gson();
        // The whole model, ids included, is sent as a single JSON string.
        final String osOrderSale = gson.toJson(model);
        Log.e("ds", osOrderSale);

        // The same loading state as the initial load; it hides the buttons so the request cannot
        // be sent twice while pending.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        llBtn.setVisibility(View.GONE);

        Subscription sub = ShoppingClient.commitFrom(osOrderSale, new OnRequestCallback<String>() {

            @Override
            protected void onResponse(String data) {
                CustomToast.showToast(getBaseContext(), "申请提交成功", Toast.LENGTH_SHORT);
                // On success the screen closes. On failure it stays open so the user can retry.
                finish();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("TAH", message);
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                llBtn.setVisibility(View.VISIBLE);
            }

        });
        addCancelRequest(sub);
    }

    /**
     * Shows a wheel picker over the reasons, starting at the first entry. Picking one sets both
     * the label and model.reason, which createordersale checks.
     */
    private void selectReason() {

        OptionPicker picker = new OptionPicker(this, reasons);
        picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
        picker.setSelectedIndex(0);

        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(getResources().getColor(R.color.divider_color));//线颜色
        picker.setLineConfig(config);

        picker.setOnItemPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvRefundReason.setText(item);
                model.reason = item;
            }
        });
        picker.show();
    }

    private void selectPhoto() {
        // start the image picker, asking for camera permission first if needed
        if (CropImage.isExplicitCameraPermissionRequired(this)) {
            // Camera and storage access are requested together. The result is observed on the main
            // thread because it starts an activity or shows a toast.
            RxPermissions.getInstance(getBaseContext())
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                CropImage.startPickImageActivity(ApplyRefundActivity.this);
                            } else {
                                CustomToast.showToast(getBaseContext(), "没有给权限", Toast.LENGTH_SHORT);
                            }
                        }
                    });
        } else {
            CropImage.startPickImageActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from CropImage's chooser is handled. A cancelled pick or any
        // other request code is ignored, and the picked image is uploaded without cropping.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            uploadPhoto(imageUri);
        }
    }

    /**
     * Resolves the picked URI to a file path and uploads it through QiNiuUtil, which emits the
     * stored image URL. The loading overlay covers the upload and is hidden on completion or on
     * error.
     */
    private void uploadPhoto(Uri imageUri) {

        showLoadingFragment();
        String path = QiNiuUtil.getRealFilePath(getBaseContext(), imageUri);
        System.out.println(path);
        Subscription subscription = QiNiuUtil.getTokenUpload(path, null, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                hideLoadingFragment();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("tag", e.toString());
                CustomToast.showToastCenter(getBaseContext(), "上传失败", Toast.LENGTH_SHORT);
                hideLoadingFragment();
            }

            @Override
            public void onNext(String url) {
                photos.add(url);
                // Each new URL is appended. The add button hides once three photos are held; for
                // example, the third successful upload hides it.
                if (photos.size() >= 3) {
                    tvAddPhotos.setVisibility(View.GONE);
                } else {
                    tvAddPhotos.setVisibility(View.VISIBLE);
                }
                refundPhotoAdapter.notifyDataSetChanged();
            }
        });
        addCancelRequest(subscription);


    }

    /**
     * Shows the photos in a horizontal list backed by the same photos list. Only child clicks on
     * the delete icon are acted on; the other handlers are empty.
     */
    private void initRecylerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhotos.setLayoutManager(linearLayoutManager);
        refundPhotoAdapter = new RefundPhotoAdapter(photos);
        rvPhotos.setAdapter(refundPhotoAdapter);
        rvPhotos.addOnItemTouchListener(new SimpleClickListener() {

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    // Removes by adapter position, which matches the index in photos because the
                    // adapter shows that list. Dropping below three brings the add button back.
                    photos.remove(position);
                    if (photos.size() >= 3) {
                        tvAddPhotos.setVisibility(View.GONE);
                    } else {
                        tvAddPhotos.setVisibility(View.VISIBLE);
                    }
                    refundPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Overload with no view argument, which the binding uses for the error layout. It retries the
     * initial load.
     */
    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        initView();
    }
}
