/*
 * Lets the user rate and review the products of one order, reached by the route evaluate/:orderid.
 * initData fetches the order's items into the adapter and also into mShowOrderEvalUateModels. The
 * rows then edit those same item objects in place: the star bar writes description, a dialog
 * writes evaluate, and a photo pick followed by an upload appends to photo. The commit button
 * turns every item into an EvaluateModel and refuses to send while any rating is null. Otherwise
 * it posts the JSON list and finishes with RESULT_OK on success.
 */
package com.cyrofen.mkshop.order;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.fragment.EvaluateDialog;
import com.cyrofen.mkshop.model.EvaluateListModel;
import com.cyrofen.mkshop.model.EvaluateModel;
import com.cyrofen.mkshop.model.ShowOrderEvalUateModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.QiNiuUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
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

@Router("evaluate/:orderid")
public class EvaluateActivity extends BaseBarActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv_product_evaluate)
    RecyclerView rvProductEvaluate;
    @BindView(R.id.tv_commit_evaluate)
    TextView tvCommitEvaluate;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private EvaluateAdapter evaluateAdapter;
    /**
     * Rebuilt on each commit; the request body is the serialized list, not this wrapper.
     */
    private EvaluateListModel evaluateListModel;
    /**
     * Starts empty, so a commit before the fetch answers finds no missing rating and sends an
     * empty JSON array.
     */
    private ArrayList<ShowOrderEvalUateModel> mShowOrderEvalUateModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        initData();
        initRecyclerView();
    }

    private void initData() {
        // Read from the orderid extra, the name used by the :orderid segment of the route.
        String id = getIntent().getStringExtra("orderid");
        // Also called from onClick to retry after a network error.
        Subscription sub = ShoppingClient.showEvaluateList(id, new OnRequestCallback<ArrayList<ShowOrderEvalUateModel>>() {
            @Override
            protected void onResponse(ArrayList<ShowOrderEvalUateModel> data) {
                evaluateAdapter.setNewData(data);
                // Kept for commitEvaluate. Its items are the objects the rows edit, so the
                // ratings, comments and photos entered in the list are what get submitted.
                mShowOrderEvalUateModels = data;

            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // A network failure shows the error layout; tapping it retries through onClick.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(sub);
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductEvaluate.setLayoutManager(manager);
        // Starts with an empty list, which initData's response replaces through setNewData.
        evaluateAdapter = new EvaluateAdapter(new ArrayList<ShowOrderEvalUateModel>());
        rvProductEvaluate.setAdapter(evaluateAdapter);
        rvProductEvaluate.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_add_photos:
                        // Remembers which row asked for a photo, because the picked image comes
                        // back later through onActivityResult and uploadPhoto, which append to
                        // model.
                        model = (ShowOrderEvalUateModel) evaluateAdapter.getData().get(position);
                        selectPhoto();
                        break;
                    case R.id.tv_evaluate:
                        // Captured by the dialog callback so the typed text lands on this row's
                        // item.
                        final ShowOrderEvalUateModel orderEvalModel = (ShowOrderEvalUateModel) evaluateAdapter.getData().get(position);
                        showEvaluateDialog(orderEvalModel);
                }
            }
        });
    }

    private void showEvaluateDialog(final ShowOrderEvalUateModel orderEvalModel) {
        // Any dialog still attached under the same tag is removed in the same transaction before
        // the new one is shown, so only one evaluate dialog is attached.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("evaluatedialogFragment");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        EvaluateDialog evaluateDialog = new EvaluateDialog();
        evaluateDialog.show(fragmentTransaction,"evaluatedialogFragment");
        evaluateDialog.setListener(new EvaluateDialog.EvaluateListener() {
            @Override
            public void commit(String evaluate) {
                // Stores the text on the item and redraws. The row's tv_evaluate then shows it,
                // and commitEvaluate sends it as evaluatecommnet.
                orderEvalModel.evaluate = evaluate;
                evaluateAdapter.notifyDataSetChanged();

            }
        });
    }

    private void commitEvaluate() {

        evaluateListModel = new EvaluateListModel();

        ArrayList<EvaluateModel> list = new ArrayList<>();
        EvaluateModel evaluateModel = new EvaluateModel();
        boolean missingRating = false;
        // Builds one EvaluateModel per item, in list order.
        for (int i = 0; i < mShowOrderEvalUateModels.size(); i++) {

            evaluateModel = new EvaluateModel();
            evaluateModel.pdid = mShowOrderEvalUateModels.get(i).pdid;
            evaluateModel.detailid = mShowOrderEvalUateModels.get(i).detailid;
            evaluateModel.description = mShowOrderEvalUateModels.get(i).description;
            evaluateModel.evaluatecommnet = mShowOrderEvalUateModels.get(i).evaluate;
            ArrayList<String> photolist = mShowOrderEvalUateModels.get(i).photo;
            // Photo keys are joined with commas, for example ["k1", "k2"] becomes "k1,k2". A null
            // or empty list gives an empty string.
            if (photolist != null && photolist.size() > 0) {
                int size = photolist.size();
                evaluateModel.picurl = StringUtils.join(photolist.toArray(new String[size]), ",");
            } else {
                evaluateModel.picurl = "";
            }
            list.add(evaluateModel);
            if (evaluateModel.description == null) {
                missingRating = true;
            }
        }

        evaluateListModel.evaluateModelList = list;
        Gson gson = new Gson();
        // Serialized before the rating check, but sent only when every item has a rating.
        String orderEvaluates = gson.toJson(list);
        // Every product's star rating is checked for null.
        if (missingRating) {
            CustomToast.showToastCenter(getBaseContext(), "请对商品进行星评", Toast.LENGTH_SHORT);
        } else {
            // The loading overlay is hidden again in onFinish, and in onException as well.
            showLoadingFragment();
            Subscription subscription = ShoppingClient.commitEvaluate(orderEvaluates, new OnRequestCallback<String>() {
                @Override
                protected void onResponse(String data) {
                    CustomToast.showToastCenter(getBaseContext(), "评价成功", Toast.LENGTH_SHORT);
                    // RESULT_OK tells the caller the order was evaluated, and finish closes the
                    // screen.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                protected void onFailed(String code, String message) {
                    CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);

                }

                @Override
                protected void onException(String message) {
                    Log.e("internet", message);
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
    }

    private void selectPhoto() {
        // CAMERA and READ_EXTERNAL_STORAGE are requested only when CropImage says camera
        // permission must be granted explicitly; otherwise the chooser opens at once. A refusal
        // shows a toast and opens nothing.
        if (CropImage.isExplicitCameraPermissionRequired(this)) {
            RxPermissions.getInstance(getBaseContext())
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                CropImage.startPickImageActivity(EvaluateActivity.this);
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
        // Only a successful result from CropImage's image chooser is handled; a cancel leaves the
        // row unchanged.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE
                && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            uploadPhoto(imageUri);
        }
    }
    private void uploadPhoto(Uri imageUri) {
        showLoadingFragment();
        // The content Uri is turned into a file path for QiNiuUtil's upload.
        String path = QiNiuUtil.getRealFilePath(getBaseContext(),imageUri);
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
            public void onNext(String s) {

                // s is the value the upload emits, stored as a photo key. It is appended to the
                // row chosen by the last add-photos tap, and the redraw hides add-photos once that
                // row has 3 photos.
                model.photo.add(s);
                evaluateAdapter.notifyDataSetChanged();

            }
        });
        addCancelRequest(subscription);
    }
    /**
     * The row whose add-photos button was tapped last. It is written on that tap and read when an
     * upload emits.
     */
    ShowOrderEvalUateModel model;
    /**
     * The error layout retries the fetch with a loading state; the commit button runs
     * commitEvaluate.
     */
    @OnClick({R.id.error_layout, R.id.tv_commit_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                initData();
                break;
            case R.id.tv_commit_evaluate:
                commitEvaluate();
                break;
        }
    }
}
