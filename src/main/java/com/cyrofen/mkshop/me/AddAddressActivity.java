/*
 * Collects a delivery address and sends it as JSON through AccountClient.saveAddress; when started
 * with an "addid" extra it first loads that address into the form. onCreate sets the region label
 * from the shared glShop model, and the picker in showAddressSelect writes a chosen province, city
 * and county back into that same shared object and sets regionPicked. onClick validates the
 * fields, copies the form and the glShop region names into mAddressModel, serializes it with Gson
 * and calls saveAddress. A successful save hands the first address of the server reply back as the
 * "data" result extra and closes the screen.
 */
package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.AddressModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.AndroidFileUtil;
import com.cyrofen.mkshop.util.RegUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The route "add_address" opens an empty form, and "add_address/:addid" opens one for an existing
 * address; the addid segment is read back as the "addid" extra in onCreate.
 */
@Router({"add_address", "add_address/:addid"})
public class AddAddressActivity extends BaseBarActivity {
    private static final String TAG = AddAddressActivity.class.getSimpleName();
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pca)
    TextView etPca;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    // The object serialized on save. It starts empty and is replaced by the server's copy in
    // getAddressInfo, so any fields the form does not set keep the server's values when editing.
    private AddressModel mAddressModel;
    // Non-null only when editing. It picks the title, triggers the load, and decides whether the
    // region names are overwritten on save.
    private String addid;
    // Set when the user confirms the picker. While editing, only then are the glShop region names
    // copied over the loaded province, city and area.
    private boolean regionPicked;
    @BindView(R.id.activity_add_address)
    LinearLayout activityAddAddress;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        UserModel userModel = GlobalModel.getInstance().getUserModel(getBaseContext());
        ShopModel shopModel = userModel.glShop;
        // When loginStatus is not "1", the label shows the prompt text that onClick later compares
        // against to detect that no region was chosen.
        if (!GlobalModel.loginStatus(getBaseContext()).equals("1")) {
            etPca.setText("请选择省市区");
        } else {
            etPca.setText(shopModel.agprovincename + shopModel.spareaname + shopModel.agareaname);
        }
        mAddressModel = new AddressModel();
        addid = getIntent().getStringExtra("addid");
        if (addid != null) {
            getAddressInfo();
            tvTitle.setText("修改地址");
        } else {
            tvTitle.setText("添加收货地址");
        }
    }


    // Each call rebuilds the picker from scratch and rereads city.json.
    private void showAddressSelect() {
        //获取地址
        ArrayList<Province> data = new ArrayList<>();
        String json = null;
        try {
            //读取文件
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
        // Gson fills the picker's Province entities directly from the JSON array.
        ArrayList<Province> provinces = gson.fromJson(json, new TypeToken<List<Province>>() {
        }.getType());
        data.addAll(provinces);
        AddressPicker picker = new AddressPicker(this, data);
        //设置顶部背景颜色
        picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
        //设置取消颜色
        picker.setCancelTextColor(Color.WHITE);
        //设置确定颜色
        picker.setSubmitTextColor(Color.WHITE);
        picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
        // The wheels always open on this fixed province, city and county, whatever the label
        // currently shows.
        picker.setSelectedItem("北京", "北京", "东城");
        WheelView.LineConfig lineConfig = new WheelView.LineConfig();
        lineConfig.setColor(getResources().getColor(R.color.divider_color));//线颜色
        picker.setLineConfig(lineConfig);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                Log.e("TAG", province.getAreaId() + ":" + city.getAreaId() + ":" + county.getAreaId());
                // The choice is stored in the shared UserModel's glShop rather than only in this
                // form, so other readers of that model see the new names and codes, and onClick
                // reads the names from there.
                GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.agprovincename = province.getAreaName();
                GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.agprovincecode = province.getAreaId();
                GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spareaname = city.getAreaName();
                GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spareacode = city.getAreaId();
                GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.agareaname = county.getAreaName();
                GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.agareacode = county.getAreaId();
                regionPicked = true;
                etPca.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
            }
        });
        picker.show();
    }

    // Shows the loading overlay until onFinish or onException and fills the form from the reply.
    // The subscription is registered through addCancelRequest.
    private void getAddressInfo() {
        showLoadingFragment();
        Subscription subscription = AccountClient.getAddressInfo(addid, new OnRequestCallback<AddressModel>() {
            @Override
            protected void onResponse(AddressModel data) {
                // Keeping the server object means that, unless regionPicked is set, the save sends
                // back the address's existing province, city and area.
                mAddressModel = data;
                etName.setText(data.recipients);
                etPhone.setText(data.cellphone);
                etPca.setText(data.province + data.city + data.area);
                etAddressDetail.setText(data.adress);
                // flag "0" means the checkbox is ticked, which is the same encoding isCheck uses
                // when saving.
                if (data.flag.equals("0")) {
                    cbDefault.setChecked(true);
                } else {
                    cbDefault.setChecked(false);
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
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

    @OnClick(R.id.tv_save)
    public void onClick() {
        // Field validation runs first and the region prompt check second; only then is the model
        // filled and sent. For example, a logged-out user who never opens the picker still has the
        // prompt text and gets a toast instead of a save.
        if (validate()) {
            if ("请选择省市区".equals(etPca.getText().toString())) {
                CustomToast.showToastCenter(getBaseContext(), "请选择省市区", Toast.LENGTH_SHORT);
            } else {
                mAddressModel.recipients = etName.getText().toString();
                Log.e(TAG, mAddressModel.recipients);
                mAddressModel.cellphone = etPhone.getText().toString();
                UserModel userModel = GlobalModel.getInstance().getUserModel(getBaseContext());
                // Region names come from the global shop model, not from the text in etPca; a
                // loaded edit address keeps its own values unless the user picks again.
                if (addid == null || regionPicked) {
                    mAddressModel.province = userModel.glShop.agprovincename;
                    mAddressModel.city = userModel.glShop.spareaname;
                    mAddressModel.area = userModel.glShop.agareaname;
                }
                mAddressModel.adress = etAddressDetail.getText().toString();
                mAddressModel.spid = userModel.thrid;
                mAddressModel.flag = isCheck();
                //转json数据
                Gson gson = new Gson();
                // This is serialized before the listener below is attached, so fls carries the
                // value isCheck() returned at the moment of the tap.
                String fls = gson.toJson(mAddressModel);
                Log.e("fls", fls);
                //checkBox点击事件
                cbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            mAddressModel.flag = "0";
                        } else {
                            mAddressModel.flag = "1";
                        }
                    }
                });
                saveAddress(fls);
            }
        }
    }

    // Checks name, phone and address detail in that order, and shows a toast for the first field
    // that fails only. The region is checked separately in onClick.
    private boolean validate() {
        if (!RegUtil.shopConnectValidate(etName.getText().toString())) {
            CustomToast.showToastCenter(getBaseContext(), R.string.recipients_name, Toast.LENGTH_SHORT);
            return false;
        } else if (!RegUtil.cellphoneValidate(etPhone.getText().toString())) {
            CustomToast.showToastCenter(getBaseContext(), R.string.account_regiser_phone_ok, Toast.LENGTH_SHORT);
            return false;
        } else if (!RegUtil.addressDetailValidate(etAddressDetail.getText().toString())) {
            CustomToast.showToastCenter(getBaseContext(), R.string.address_detail, Toast.LENGTH_SHORT);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 保存地址
     */
    private void saveAddress(String fsl) {
        // On success, data.get(0) is returned with RESULT_OK and the activity finishes.
        // AddressManagerActivity reloads its list when it receives that result.
        showLoadingFragment();
        Subscription subscription = AccountClient.saveAddress(fsl, new OnRequestCallback<ArrayList<AddressModel>>() {
            @Override
            protected void onResponse(ArrayList<AddressModel> data) {
                Intent intent = new Intent();
                intent.putExtra("data", data.get(0));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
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

    // Ticked maps to "0" and unticked to "1". AddressManagerActivity sends "0" the same way when
    // it makes an address the default.
    private String isCheck() {
        if (cbDefault.isChecked()) {
            return "0";
        } else {
            return "1";
        }
    }

    // Tapping the region label is the only way to open the picker and set regionPicked.
    @OnClick(R.id.et_pca)
    public void onViewClicked() {
        showAddressSelect();
    }
}
