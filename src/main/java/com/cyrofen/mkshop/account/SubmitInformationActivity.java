/*
 * Collects a merchant's company name, contact, business licence number, address and licence photo,
 * then saves them as one shop record. Each input has a text watcher that keeps a flag in sync, and
 * the commit button is enabled only when all five flags are set. The address picker, the photo
 * upload and the commit handler each write their own part into the shared shop model held by
 * GlobalModel. On commit that whole model is serialized to JSON for AccountClient.saveShop. When
 * the activity is opened with an spid, the existing shop is fetched first and replaces the shared
 * model, and its values are written into the views, which in turn drive the watchers.
 */
package com.cyrofen.mkshop.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.AndroidFileUtil;
import com.cyrofen.mkshop.util.QiNiuUtil;
import com.cyrofen.mkshop.util.RegUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Reachable by two routes; the second carries an spid path parameter, which onCreate reads back as
 * the "spid" intent extra and uses to switch into editing an existing shop.
 */
@Router({"submit_infomation", "submit_infomation/:spid"})
public class SubmitInformationActivity extends BaseBarActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_company_name)
    EditTextWithDel etCompanyName;
    @BindView(R.id.et_contacts_name)
    EditTextWithDel etContactsName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_business_code)
    EditTextWithDel etBusinessCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_submit_business_license)
    ImageView ivSubmitBusinessLicense;
    @BindView(R.id.activity_submit_information)
    LinearLayout activitySubmitInformation;
    // Holds the upload key of the licence photo, set from the upload result or the fetched shop;
    // its text is what licenseUrlOk tracks.
    @BindView(R.id.tv_license)
    TextView tvLicense;


    // Each flag mirrors whether one view's text is non-empty, is set by that view's watcher, and
    // is read by updateCommitEnable.
    private boolean companyNameOk = false;
    private boolean contactsNameOk = false;
    private boolean addressOk = false;
    private boolean businessLicenseOk = false;
    private boolean licenseUrlOk = false;
    // Shop id from the route; null when the activity is opened without one, in which case no
    // existing shop is loaded.
    private String spid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_information);
        // Views must be bound before the watchers are attached, since each watch method
        // dereferences a bound field.
        ButterKnife.bind(this);
        // Watchers are registered before any text is loaded, so the setText calls made by updateUI
        // after the shop fetch flip the flags and can enable the commit button.
        watchCompanyNameOk();
        watchContactSNameOk();
        watchBusnessLicense();
        watchAddressOk();
        watchLicense();


        Intent intent = getIntent();
        spid = intent.getStringExtra("spid");
        // Only with an spid is the existing shop fetched; without one the form starts empty and
        // nothing here replaces the shared shop model.
        if (spid != null) {
            myShopInfo(spid);
        }

    }

    // Sets licenseUrlOk from whether the shown licence key is non-empty, then re-evaluates the
    // commit button.
    private void watchLicense() {
        tvLicense.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            // Runs after every change with the full new text in cs, so the flag follows the
            // current length; for example, removing the last character gives length 0, clears the
            // flag and disables commit.
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (cs.length() > 0) {
                    licenseUrlOk = true;
                } else {
                    licenseUrlOk = false;
                }
                updateCommitEnable();
            }

            public void afterTextChanged(Editable s) {
                // 在editext里显示的就是这个Editable

            }
        });
    }

    // Same pattern for the licence number field: any non-empty text counts here, while its format
    // is checked only on commit by RegUtil.
    private void watchBusnessLicense() {
        etBusinessCode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (cs.length() > 0) {
                    businessLicenseOk = true;
                } else {
                    businessLicenseOk = false;
                }
                updateCommitEnable();
            }

            public void afterTextChanged(Editable s) {
                // 在editext里显示的就是这个Editable

            }
        });
    }

    // Same pattern for the contact name field.
    private void watchContactSNameOk() {
        etContactsName.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (cs.length() > 0) {
                    contactsNameOk = true;
                } else {
                    contactsNameOk = false;
                }
                updateCommitEnable();
            }

            public void afterTextChanged(Editable s) {
                // 在editext里显示的就是这个Editable

            }
        });
    }


    // tvAddress gets its text from the address picker or from updateUI, and any non-empty text
    // sets addressOk.
    private void watchAddressOk() {
        tvAddress.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (cs.length() > 0) {
                    addressOk = true;
                } else {
                    addressOk = false;
                }
                updateCommitEnable();
            }

            public void afterTextChanged(Editable s) {
                // 在editext里显示的就是这个Editable

            }
        });
    }

    // Same pattern for the company name field.
    private void watchCompanyNameOk() {
        etCompanyName.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (cs.length() > 0) {
                    companyNameOk = true;
                } else {
                    companyNameOk = false;
                }
                updateCommitEnable();
            }

            public void afterTextChanged(Editable s) {
                // 在editext里显示的就是这个Editable

            }
        });
    }


    // The non-short-circuit & still yields true only when all five flags are true; for example, a
    // filled form whose licence photo has not been uploaded keeps licenseUrlOk false and the
    // button disabled.
    private void updateCommitEnable() {
        if (companyNameOk & contactsNameOk & addressOk & businessLicenseOk & licenseUrlOk) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }

    }

    // Single handler for the three views whose clicks are wired in the binding class; the view id
    // picks the action.
    @OnClick({R.id.tv_address, R.id.iv_submit_business_license, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                showAddressSelect();
                break;
            case R.id.iv_submit_business_license:
                selectPhoto();
                break;
            case R.id.btn_commit:
                isAuthentication();
                break;
        }
    }

    // Builds the province, city and county list from city.json, shows a three-wheel picker, and on
    // confirmation stores the names and area ids in the shared shop model and writes the combined
    // name into tvAddress.
    private void showAddressSelect() {

        ArrayList<Province> data = new ArrayList<>();
        String json = null;
        try {
            // A copy of city.json in internal storage takes precedence; when readFile yields null,
            // the copy bundled in the app's assets is read instead.
            InputStream inputStream = AndroidFileUtil.readFile(AndroidFileUtil.getInternalStorageFile(getApplicationContext(), "city.json"));
            if (inputStream != null) {
                json = ConvertUtils.toString(inputStream);
            } else {
                json = ConvertUtils.toString(getAssets().open("city.json"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds Province objects rather
        // than untyped maps.
        ArrayList<Province> provinces = gson.fromJson(json, new TypeToken<List<Province>>() {
        }.getType());
        data.addAll(provinces);

        AddressPicker addressPicker = new AddressPicker(this, data);
        addressPicker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
        addressPicker.setCancelTextColor(Color.WHITE);
        addressPicker.setSubmitTextColor(Color.WHITE);
        addressPicker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
        // The wheels open positioned on this fixed province, city and county.
        addressPicker.setSelectedItem("北京", "北京", "东城");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(getResources().getColor(R.color.divider_color));//线颜色
        addressPicker.setLineConfig(config);
        addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                Log.e("TAG", province.getAreaId() + ":" + city.getAreaId() + ":" + county.getAreaId());
                // The province goes to the agprovince fields, the city to the sparea fields and
                // the county to the agarea fields; saveShop later sends these fields under those
                // names.
                GlobalModel.getInstance().getShopModel(getBaseContext()).agprovincename = province.getAreaName();
                GlobalModel.getInstance().getShopModel(getBaseContext()).agprovincecode = province.getAreaId();
                GlobalModel.getInstance().getShopModel(getBaseContext()).spareaname = city.getAreaName();
                GlobalModel.getInstance().getShopModel(getBaseContext()).spareacode = city.getAreaId();
                GlobalModel.getInstance().getShopModel(getBaseContext()).agareaname = county.getAreaName();
                GlobalModel.getInstance().getShopModel(getBaseContext()).agareacode = county.getAreaId();

                // Names are joined without separators, so province "A", city "B" and county "C"
                // give "ABC"; updateUI rebuilds the same join from the stored fields, and the
                // setText fires the address watcher.
                tvAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
            }
        });
        addressPicker.show();
    }


    private void showAreaSelect() {

        OptionPicker picker = new OptionPicker(this, getResources().getStringArray(R.array.areas));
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

            }
        });
        picker.show();
    }

    private void showYeasSelect() {
        OptionPicker picker = new OptionPicker(this, getResources().getStringArray(R.array.years));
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

            }
        });
        picker.show();
    }

    private void showTimeSelect() {
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(2100, 12, 1);
        picker.setLabel("   ", "   ", "   ");
        picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(getResources().getColor(R.color.divider_color));//线颜色
        picker.setLineConfig(config);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {

            }
        });
        picker.show();
    }

    //调取接口提交认证信息
    private void isAuthentication() {
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // company name, contact and licence number through RegUtil, then a non-blank address, then
        // an uploaded licence key in the shared model.
        if (!RegUtil.shopnameValidate(etCompanyName.getText().toString())) {
            CustomToast.showToastCenter(this, R.string.account_shone_name_prompt, Toast.LENGTH_SHORT);
        } else if (!RegUtil.shopConnectValidate(etContactsName.getText().toString())) {
            CustomToast.showToastCenter(this, R.string.account_shonp_connect_prompt, Toast.LENGTH_SHORT);
        } else if (!RegUtil.busnessLicenseValidate(etBusinessCode.getText().toString())) {
            CustomToast.showToastCenter(this, R.string.account_busness_license, Toast.LENGTH_SHORT);
        } else if (tvAddress.getText().toString().trim().isEmpty()) {
            CustomToast.showToastCenter(this, R.string.account_address_empty, Toast.LENGTH_SHORT);
        } else if (GlobalModel.getInstance().getShopModel(getBaseContext()).splicenseurl == null) {
            CustomToast.showToastCenter(this, R.string.account_license_empty, Toast.LENGTH_SHORT);
        } else {


            // Only these three values are copied from the views here; the address and licence key
            // were already written into the model when they were picked or uploaded.
            GlobalModel.getInstance().getShopModel(getBaseContext()).spcompany = etCompanyName.getText().toString();
            GlobalModel.getInstance().getShopModel(getBaseContext()).spcontact = etContactsName.getText().toString();
            GlobalModel.getInstance().getShopModel(getBaseContext()).splicense = etBusinessCode.getText().toString();
            // The exclusion drops every field named userid, on any class Gson walks, from the
            // JSON.
            Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getName().equals("userid");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();
            // The whole shared shop model becomes the request body, including any fields loaded by
            // myShopInfo.
            String glShopInfo = gson.toJson(GlobalModel.getInstance().getShopModel(getBaseContext()));

            // The overlay is shown before the request starts; onFinish hides it.
            showLoadingFragment();
            Subscription subscription = AccountClient.saveShop(glShopInfo, new OnRequestCallback<String>() {
                @Override
                protected void onResponse(String data) {
                    // The response string becomes the last path segment of the success route,
                    // where SubmitSuccessActivity reads it as spid; finishing removes this form
                    // from the back stack.
                    Routers.open(getBaseContext(), "cyrofen://" + "submit_success" + "/" + data);
                    finish();
                }

                @Override
                protected void onFailed(String code, String message) {
                    // Shows the server-supplied message text directly.
                    CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                }

                @Override
                protected void onException(String message) {
                    // Exceptions show the generic internet_error string instead of their message.
                    CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                    hideLoadingFragment();
                }

                @Override
                protected void onFinish() {

                    hideLoadingFragment();
                }
            });
            // Registered with the base activity through addCancelRequest, as are the other
            // requests in this class.
            addCancelRequest(subscription);

        }
    }

    private boolean isSubmitSuccess() {

        //TODO 根据请求结果实现真实跳转
        return true;
    }

    // Opens the image picker, asking first for camera and storage access on API 23 and later,
    // where these permissions are granted at run time.
    private void selectPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // RxPermissions emits one Boolean for the whole request, true only if both permissions
            // are granted; observeOn moves the callback to the main thread before it touches the
            // UI.
            RxPermissions.getInstance(getBaseContext())
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                CropImage.startPickImageActivity(SubmitInformationActivity.this);
                            } else {
                                // On refusal no picker opens and only a short toast is shown.
                                CustomToast.showToast(getBaseContext(), "没有给权限", Toast.LENGTH_SHORT);
                            }
                        }
                    });

        } else {
            // No runtime permission request before M
            CropImage.startPickImageActivity(SubmitInformationActivity.this);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 200 with RESULT_OK starts an upload; cancelled picks and other codes
        // do nothing beyond the super call.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // The overlay shown here is hidden by uploadLicense's onCompleted or onError.
            showLoadingFragment();
            uploadLicense(imageUri);
        }
    }

    // Uploads the picked image file through QiNiuUtil and, for each key it emits, previews the
    // image, stores the key in the shared shop model and shows it in tvLicense, which sets
    // licenseUrlOk.
    private void uploadLicense(Uri imageUri) {
        // The content Uri is turned into a file path before the upload.
        String realPathFromURI = QiNiuUtil.getRealPathFromURI(getBaseContext(), imageUri);
        Subscription subscription = QiNiuUtil.getTokenUpload(realPathFromURI, null, new Subscriber<String>() {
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
                // The preview URL is built from the key; passing the same string as stableKey
                // makes Picasso cache the image under it, and fit() waits for the view to be
                // measured and scales the image to its size.
                Picasso.with(getBaseContext()).load("https://files.shop.example/downurl.json?key=" + s)
                        .stableKey("https://files.shop.example/downurl.json?key=" + s)
                        .fit()
                        .into(ivSubmitBusinessLicense);
                // The model field is what the commit check reads, while the tvLicense text only
                // drives the button state.
                GlobalModel.getInstance().getShopModel(getBaseContext()).splicenseurl = s;
                tvLicense.setText(s);

            }
        });

        addCancelRequest(subscription);
    }

    // Fetches the shop for spid and, on success, replaces the shared shop model with it before
    // filling the form, so a later commit sends that record with the user's edits applied.
    private void myShopInfo(String spid) {
        showLoadingFragment();
        Subscription subscription = AccountClient.myShop(spid, new OnRequestCallback<ShopModel>() {
            @Override
            protected void onResponse(ShopModel data) {
                // setShopModel comes first, so the fields later written by the picker, the upload
                // and the commit land on the fetched record.
                GlobalModel.getInstance().setShopModel(getBaseContext(), data);
                updateUI(data);
            }

            @Override
            protected void onFailed(String code, String message) {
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

    // Each setText fires the matching watcher, so a fully populated record enables the commit
    // button without user input; the licence preview uses the same URL and stableKey as
    // uploadLicense, so both share one cache entry per key.
    private void updateUI(ShopModel data) {
        etCompanyName.setText(data.spcompany);
        etContactsName.setText(data.spcontact);
        etBusinessCode.setText(data.splicense);
        tvAddress.setText(data.agprovincename + data.spareaname + data.agareaname);
        tvLicense.setText(data.splicenseurl);
        Picasso.with(getBaseContext()).load("https://files.shop.example/downurl.json?key=" + data.splicenseurl)
                .stableKey("https://files.shop.example/downurl.json?key=" + data.splicenseurl)
                .fit()
                .into(ivSubmitBusinessLicense);


    }


}
