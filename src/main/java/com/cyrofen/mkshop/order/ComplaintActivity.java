/*
 * Collects an order complaint (a type picked from a server-supplied list, free text, and up to
 * three uploaded photos) and submits it as JSON. Tapping the type row fetches the types and opens
 * a picker; the chosen position selects the type id stored in complaintModel. The add-photo button
 * opens the image chooser, onActivityResult uploads the picked file, and each returned string is
 * appended to photos. On commit, photos are joined into complaintModel.picurl, the type and
 * content are checked, and the model is serialized with Gson and sent; success closes the screen.
 * complaintModel and photos are the shared state that these paths fill in before submission.
 */
package com.cyrofen.mkshop.order;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.fragment.ComplaintDialog;
import com.cyrofen.mkshop.model.ComplaintModel;
import com.cyrofen.mkshop.model.OrderComplaintTypeModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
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
 * The route declares a detailid segment; onCreate reads the extra of that same name and copies it
 * into complaintModel, so the submitted JSON carries it.
 */
@Router("complaint/:detailid")
public class ComplaintActivity extends BaseBarActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_complaint_type)
    TextView tvComplaintType;
    @BindView(R.id.iv_flex_down)
    ImageView ivFlexDown;
    @BindView(R.id.rl_complaint_type)
    RelativeLayout rlComplaintType;
    @BindView(R.id.tv_complaint_content)
    EditText tvComplaintContent;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_add_photos)
    ImageView tvAddPhotos;
    @BindView(R.id.tv_commit_evaluate)
    TextView tvCommitEvaluate;
    private String detailid;
    private int isPressed = 0;
    /**
     * Uploaded photo strings in upload order. The adapter renders this same list, so changes need
     * only notifyDataSetChanged; the add button hides once the list holds three.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private EvaluatePhotoAdapter evaluatePhotoAdapter;
    /**
     * Filled in by the picker, the content field and the photo list, then serialized whole by Gson
     * on commit; complainTypeId stays null until a type is picked, and a null id blocks
     * submission.
     */
    private ComplaintModel complaintModel = new ComplaintModel();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
        detailid = getIntent().getStringExtra("detailid");
        complaintModel.detailid = detailid;

    }

    @OnClick({R.id.tv_add_photos, R.id.rl_complaint_type, R.id.tv_commit_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            // initRecylerView runs synchronously right after the chooser is requested, so the
            // adapter exists before onActivityResult leads to uploadPhoto's onNext, which calls
            // notifyDataSetChanged on it.
            case R.id.tv_add_photos:
                selectPhoto();
                initRecylerView();
                break;
            case R.id.rl_complaint_type:
                selectReason();
                break;
            case R.id.tv_commit_evaluate:
                saveComplaintMsg();
                break;
            default:
                break;
        }
    }

    //提交投诉信息
    private void saveComplaintMsg() {
        // Only a non-empty list overwrites picurl, e.g. the two strings a and b become "a,b"; with
        // no photos picurl keeps whatever the model already held.
        if (photos != null && photos.size() > 0) {
            int size = photos.size();
            String[] resultStr = photos.toArray(new String[size]);
            complaintModel.picurl = StringUtils.join(resultStr, ",");
        }
        // Checks run in order: a missing type is reported before empty content, so each tap shows
        // at most one of these toasts.
        if (complaintModel.complainTypeId == null) {
            CustomToast.showToastCenter(getBaseContext(), "请选择投诉类型", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(tvComplaintContent.getText())) {
            CustomToast.showToastCenter(getBaseContext(), "投诉内容不能为空", Toast.LENGTH_SHORT);
        } else {
            // The EditText is read at submit time, so its current text replaces any comment set
            // earlier from the dialog.
            complaintModel.complaincommnet = tvComplaintContent.getText().toString();
            Gson gson = new Gson();
            String ooc_str = gson.toJson(complaintModel);
            showLoadingFragment();
            // The loading indicator is shown just before this call and hidden in onFinish, and
            // also in onException; the subscription is handed to addCancelRequest like every
            // request here.
            Subscription subscription = ShoppingClient.saveComplaint(ooc_str, new OnRequestCallback<String>() {
                @Override
                protected void onResponse(String data) {
                    // finish() runs only on success; on failure the message is shown and the
                    // entered data stays on screen.
                    CustomToast.showToastCenter(getBaseContext(), "投诉已提交成功！", Toast.LENGTH_SHORT);
                    finish();
                }

                @Override
                protected void onFailed(String code, String message) {
                    CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                }

                @Override
                protected void onException(String message) {
                    Log.e("tag", message);
                    CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                    hideLoadingFragment();
                }

                @Override
                protected void onFinish() {
                    hideLoadingFragment();
                    // The success toast is shown only from onResponse.
                }
            });
            addCancelRequest(subscription);
        }
    }

    //初始化图片列表
    private void initRecylerView() {
        // Runs on every add-photo tap: the layout manager and a fresh adapter over the same photos
        // list are installed each time. The touch listener is added only on the first call, so a
        // delete does not run once per earlier tap; the listener reads the evaluatePhotoAdapter
        // field and so notifies whichever adapter is current.
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhotos.setLayoutManager(manager);
        boolean firstInit = evaluatePhotoAdapter == null;
        evaluatePhotoAdapter = new EvaluatePhotoAdapter(photos);
        rvPhotos.setAdapter(evaluatePhotoAdapter);
        if (!firstInit) {
            return;
        }
        rvPhotos.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A delete removes the string at index i; going from three photos to two shows the
                // add button again.
                if (view.getId() == R.id.iv_del) {
                    photos.remove(i);
                    if (photos.size() >= 3) {
                        tvAddPhotos.setVisibility(View.GONE);
                    } else {
                        tvAddPhotos.setVisibility(View.VISIBLE);
                    }
                    evaluatePhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    //选择照片
    private void selectPhoto() {
        // The permission prompt runs only when CropImage reports that the camera permission must
        // be requested explicitly; otherwise the chooser opens directly. A denial shows a toast
        // and opens nothing.
        if (CropImage.isExplicitCameraPermissionRequired(this)) {
            RxPermissions.getInstance(getBaseContext()).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        CropImage.startPickImageActivity(ComplaintActivity.this);

                    } else
                        CustomToast.showToast(getBaseContext(), "没有给权限", Toast.LENGTH_SHORT);
                }
            });

        } else
            CropImage.startPickImageActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the CropImage chooser request is handled; cancellations and
        // other request codes are ignored.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            uploadPhoto(imageUri);
        }
    }

    private void uploadPhoto(Uri imageUri) {
        showLoadingFragment();
        // The URI is resolved to a file path before upload; each string passed to onNext is stored
        // in photos and later joined into picurl.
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
            public void onNext(String s) {
                photos.add(s);
                // Three is the cap: counts of 1 and 2 keep the add button visible, and the third
                // upload hides it.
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

    //打开Dialog
    private void showDialogFragment() {
        // Any fragment found under the tag dialogFragment is removed in the same transaction that
        // shows the new ComplaintDialog. Text committed from the dialog goes into both the model
        // and the content field.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("dialogFragment");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        ComplaintDialog complaintDialog = new ComplaintDialog();
        complaintDialog.show(fragmentTransaction, "dialigFragment");
        complaintDialog.setListener(new ComplaintDialog.ComplaintListener() {
            @Override
            public void commit(String complaintContent) {
                complaintModel.complaincommnet = complaintContent;
                tvComplaintContent.setText(complaintContent);
            }
        });

    }

    //选择投诉类型
    private void selectReason() {
        // The arrow points up while the types load and the picker is open; it is set back down
        // when an option is picked or the picker is dismissed.
        ivFlexDown.setImageDrawable(getResources().getDrawable(R.drawable.bolt_attirbute_fiex_up));
        showLoadingFragment();
        ArrayList<String> list = new ArrayList<>();
        // Type names are added in response order, so the picker position indexes the same entry in
        // data.complainType, e.g. picking position 2 stores complainType.get(2).complainTypeId.
        Subscription subscription = ShoppingClient.selectComplaintType(new OnRequestCallback<OrderComplaintTypeModel>() {
            @Override
            protected void onResponse(OrderComplaintTypeModel data) {
                for (int i = 0; i <= data.complainType.size() - 1; i++) {
                    list.add(data.complainType.get(i).compainTypeName);
                }
                OptionPicker picker = new OptionPicker(ComplaintActivity.this, list);
                picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
                // -1 as an Android color int is opaque white (0xFFFFFFFF), used for both button
                // labels.
                picker.setCancelTextColor(-1);
                picker.setSubmitTextColor(-1);
                picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
                picker.setLineVisible(true);
                picker.setLineColor(getResources().getColor(R.color.black));
                picker.setAnimationStyle(R.style.Animation_CustomPopup);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position, String option) {
                        ivFlexDown.setImageDrawable(getResources().getDrawable(R.drawable.bolt_attribute_flex_down));
                        tvComplaintType.setText(option);
                        complaintModel.complainTypeId = data.complainType.get(position).complainTypeId;
                    }
                });
                picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ivFlexDown.setImageDrawable(getResources().getDrawable(R.drawable.bolt_attribute_flex_down));
                    }
                });
                picker.show();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                Log.e("EXCEPTION", message);
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }
}
