/*
 * Collects a shop's verification details, writes each typed or picked value into the shared glShop
 * model held by GlobalModel, and submits that model as JSON. Text watchers on company name,
 * contact name and address keep three flags, and the commit button is enabled only while all three
 * are true. A photo tap records the target view in curImage before the inherited selectPhoto flow
 * runs, and uploadSuccess later stores the returned key in the glShop field that matches that
 * view. On commit, checkData validates and copies the remaining fields, then updateInfo posts the
 * model and, on success, stores the returned user and opens MainActivity.
 */
package com.cyrofen.mkshop.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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

import com.cyrofen.mkshop.MainActivity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseUploadPhotoActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.AndroidFileUtil;
import com.cyrofen.mkshop.util.RegUtil;
import com.cyrofen.mkshop.util.TimestampTool;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the activity router under this name, so Routers can open it by route instead of
 * by an explicit Intent.
 */
@Router("information_approve")
public class InformationApproveActivity extends BaseUploadPhotoActivity {
    private static final String TAG = InformationApproveActivity.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_company_name)
    EditTextWithDel etCompanyName;
    @BindView(R.id.et_contacts_name)
    EditTextWithDel etContactsName;
    @BindView(R.id.et_doorplate)
    EditTextWithDel etDoorplate;
    @BindView(R.id.et_operating_brand)
    EditTextWithDel etOperatingBrand;
    @BindView(R.id.et_operating_items)
    EditTextWithDel etOperatingItems;
    @BindView(R.id.et_number_of_bed)
    EditTextWithDel etNumberOfBed;
    @BindView(R.id.et_number_of_staff)
    EditTextWithDel etNumberOfStaff;
    @BindView(R.id.tv_mk_address_name)
    TextView tvMkAddressName;
    @BindView(R.id.tv_business_area)
    TextView tvBusinessArea;
    @BindView(R.id.tv_business_age)
    TextView tvBusinessAge;
    @BindView(R.id.tv_boss_birth)
    TextView tvBossBirth;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rb_yes1)
    AppCompatRadioButton rbYes1;
    @BindView(R.id.rb_no1)
    AppCompatRadioButton rbNo1;
    @BindView(R.id.rg_bill)
    RadioGroup rgBill;
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;
    @BindView(R.id.ll_idcard)
    LinearLayout llIdcard;
    @BindView(R.id.tv_look_sample)
    TextView tvLookSample;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.iv_photo4)
    ImageView ivPhoto4;
    @BindView(R.id.iv_photo5)
    ImageView ivPhoto5;
    @BindView(R.id.iv_photo6)
    ImageView ivPhoto6;
    @BindView(R.id.rb_yes2)
    AppCompatRadioButton rbYes2;
    @BindView(R.id.rb_no2)
    AppCompatRadioButton rbNo2;
    @BindView(R.id.rg_bill2)
    RadioGroup rgBill2;
    /**
     * The three flags are set only by the text watchers and read only by updateCommitEnabled; each
     * is true while its watched view holds at least one character.
     */
    private boolean companyNameOk;
    private boolean contactsNameOk;
    private boolean AddressNameOk;
    /**
     * View whose photo is being replaced. updatePhoto sets it before selectPhoto, and
     * uploadSuccess reads it to pick the glShop field for the key and the view that shows the
     * image.
     */
    private ImageView curImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_approve);
        // Binding must follow setContentView so the @BindView fields resolve, and it must precede
        // initView, which attaches listeners to those fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Called by the base upload class with the key of the finished upload. Photo1 maps to the
     * license URL, photos 2 to 4 to the three id images, photo5 to the door image and photo6 to
     * the in-store image. A view that matches none of them is still loaded below, but nothing is
     * stored in glShop.
     */
    @Override
    protected void uploadSuccess(String key) {
        ShopModel glSHop = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop;
        if (curImage==ivPhoto1)
            glSHop.splicenseurl = key;
        else if (curImage==ivPhoto2)
            glSHop.idimg = key;
        else if (curImage==ivPhoto3)
            glSHop.idimg1 = key;
        else if (curImage==ivPhoto4)
            glSHop.idimg2 = key;
        else if (curImage==ivPhoto5)
            glSHop.doorimg = key;
        else if(curImage==ivPhoto6)
            glSHop.instoreimg = key;


        // The same string is passed as stableKey, so Picasso's cache entry is tied to the upload
        // key; fit() scales the image to the bounds of curImage.
        Picasso.with(getBaseContext()).load("https://files.example/downurl.json?key=" + key)
                .stableKey("https://files.example/downurl.json?key=" + key).fit().into(curImage);
    }

    /**
     * 初始化控件，设置监听器，初始化界面信息
     */
    private void initView() {
        // Only these three views feed the commit button state. The button is recomputed only when
        // one of their texts changes.
        watchCompanyNameOk();
        watchContactsNameOk();
        watchAddressNameOk();
        // This dereferences glShop, so the stored user model must already hold a non-null glShop
        // when the activity opens.
        Log.e("tag",GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.authtype);

        // Chooses the verification type. Checking rbNo1 shows the business license block and sets
        // authtype "0"; any other checked id shows the id card block and sets "1". checkData reads
        // authtype to decide which photos are required.
        rgBill.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId ==rbNo1.getId()){
                    llBusinessLicense.setVisibility(View.VISIBLE);
                    // INVISIBLE, unlike GONE, keeps the hidden block's space in the layout, so the
                    // screen does not shift when the choice changes.
                    llIdcard.setVisibility(View.INVISIBLE);
                    GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.authtype = "0";



                }else {
                    llBusinessLicense.setVisibility(View.INVISIBLE);
                    llIdcard.setVisibility(View.VISIBLE);
                    GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.authtype = "1";


                }
            }
        });
        // Writes sptype as "0" for rb_no2 and "1" for rb_yes2. Any other id leaves sptype
        // unchanged.
        rgBill2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_no2:
                        GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.sptype = "0";
                        break;
                    case R.id.rb_yes2:
                        GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.sptype = "1";
                        break;
                }
            }
        });



    }

    /**
     * 单独封装出来的方法,监听地址控件是否正确输入
     */
    private void watchAddressNameOk() {
        // In this class the address text is set only by the address picker callback, so
        // AddressNameOk becomes true once an address has been picked.
        tvMkAddressName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts as valid. The province, city and county names and
                // codes are written to glShop by the picker, not by this watcher.
                if (s.length() > 0) {
                    AddressNameOk = true;

                } else {
                    AddressNameOk = false;
                }
                updateCommitEnabled();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 单独封装出来的方法,监听公司名称是否名称输入正确
     */
    private void watchCompanyNameOk() {
        etCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // spcompany is updated only for non-empty text. Clearing the field keeps the last
                // non-empty value in glShop, but companyNameOk turns false, so commit is disabled
                // until text is entered again.
                if (s.length() > 0) {
                    companyNameOk = true;
                    GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spcompany = s.toString();
                } else {
                    companyNameOk = false;
                }
                updateCommitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 单独封装出来的方法,监听联系人姓名输入是否输入正确
     */
    private void watchContactsNameOk() {
        etContactsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the company name: spcontact keeps its last non-empty value when the
                // field is cleared, while contactsNameOk drops to false.
                if (s.length() > 0) {
                    contactsNameOk = true;
                    GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spcontact = s.toString();
                } else {
                    contactsNameOk = false;
                }
                updateCommitEnabled();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 更新应正确填写按钮是否可用
     */
    private void updateCommitEnabled() {
        // Only these three flags gate the button. Verification type, photos and the other fields
        // are checked later in checkData when the button is pressed.
        if (companyNameOk && contactsNameOk && AddressNameOk) {
            btnCommit.setEnabled( true);
        } else {
            btnCommit.setEnabled(false);

        }
    }

    /**
     * 点击事件处理
     */
    @OnClick({R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo4, R.id.btn_commit, R.id.tv_mk_address_name,
            R.id.tv_look_sample, R.id.tv_business_area, R.id.tv_business_age, R.id.tv_boss_birth,
            R.id.iv_photo5,R.id.iv_photo6, R.id.tv_look_sample1})
    public void onViewClicked(View v) {
        // Photo views go to updatePhoto with themselves as the target, picker texts open their
        // pickers, and the two sample links open router URIs.
        switch (v.getId()) {
            case R.id.iv_photo1:
                updatePhoto((ImageView) v);
                break;
            case R.id.iv_photo2:
                updatePhoto((ImageView) v);
                break;
            case R.id.iv_photo3:
                updatePhoto((ImageView) v);
                break;
            case R.id.iv_photo4:
                updatePhoto((ImageView) v);
                break;
            case R.id.btn_commit:
                // checkData both validates and copies the remaining form values into glShop, so it
                // must run before serialization. The return value of getPercentage is not used
                // here. Gson then serializes the model's fields to the JSON that updateInfo sends.
                if (checkData()) {
                    ShopModel glShop = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop;
                    glShop.getPercentage();
                    Gson gson = new Gson();
                    String data = gson.toJson(glShop);
                    updateInfo(data);
                }
                break;
            case R.id.tv_mk_address_name:
                showAddressSelect();
                break;
            case R.id.tv_look_sample:
                // Both sample links open pages through the router, differing only in the last
                // segment of the URI.
                Routers.open(getBaseContext(),"cyrofen://looksample/id");
                break;
            case R.id.tv_business_area:
                showAreaSelect();
                break;
            case R.id.tv_business_age:
                showYeasSelect();
                break;
            case R.id.tv_boss_birth:
                showTimeSelect();
                break;
            case R.id.iv_photo5:
                updatePhoto((ImageView) v);
                break;
            case R.id.iv_photo6:
                updatePhoto((ImageView) v);
                break;
            case R.id.tv_look_sample1:
                Routers.open(getBaseContext(),"cyrofen://looksample/shop");
                break;

        }
    }

    /**
     * 验证数据的正确性
     */
    private boolean checkData() {
        // Returns false after a toast when no verification type is chosen or its photos are
        // missing. A company name rejected by RegUtil returns false with no toast here. When
        // glShop is null, every check is skipped and the method returns true.
        ShopModel shopModel = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop;
        if(shopModel != null){
            if (!RegUtil.shopnameValidate(shopModel.spcompany)){
                return false;
            }
            // authtype is compared with equals, so it must be non-null. "2" means no type chosen,
            // "0" requires splicenseurl, and "1" requires all three id images. Any other value
            // passes without photo checks.
            if (shopModel.authtype.equals("2")){
                CustomToast.showToast(getBaseContext(),"请选择验证类型",Toast.LENGTH_SHORT);
                return false;
            }else if (shopModel.authtype.equals("0")){
                if (TextUtils.isEmpty(shopModel.splicenseurl)){
                    CustomToast.showToast(getBaseContext(),R.string.licenseurl_empty,Toast.LENGTH_SHORT);
                    return false;
                }
            }else if (shopModel.authtype.equals("1")){
                // TextUtils.isEmpty treats null and "" alike. For example, idimg and idimg1
                // uploaded but idimg2 still null fails with the id image toast.
                if (TextUtils.isEmpty(shopModel.idimg)||TextUtils.isEmpty(shopModel.idimg1)||TextUtils.isEmpty(shopModel.idimg2)){

                    CustomToast.showToast(getBaseContext(),R.string.idimage_empty,Toast.LENGTH_SHORT);
                    return false;
                }
            }
            // These fields are copied only after validation passes. sellarea and sellyear are
            // overwritten with the displayed text, which equals the picked item once a picker has
            // been used and is the view's current text otherwise.
            shopModel.spaddress = etDoorplate.getText().toString();
            shopModel.sellarea = tvBusinessArea.getText().toString();
            shopModel.sellyear = tvBusinessAge.getText().toString();
            shopModel.sellitem = etOperatingItems.getText().toString();
            shopModel.sellbd = etOperatingBrand.getText().toString();
            // Empty, non-numeric or out-of-range input throws NumberFormatException and stores
            // null. For example "" gives null, "12" gives 12 and "1.5" gives null; staff count
            // follows the same rule.
            try {
                shopModel.bednum = Integer.valueOf(etNumberOfBed.getText().toString());
            }catch (NumberFormatException e){
                shopModel.bednum = null;
            }
            try {
                shopModel.staffnum = Integer.valueOf(etNumberOfStaff.getText().toString());
            }catch (NumberFormatException e){
                shopModel.staffnum = null;
            }
        }

        return true;
    }

    /**
     * 修改照片，点击控件可以更换照片
     */
    private void updatePhoto(ImageView v) {
        // curImage must be set before selectPhoto, because uploadSuccess reads it when the upload
        // completes to know where the key belongs.
        curImage = v;
        selectPhoto();
    }

    /**
     * 是否认证过
     */
    private void isAuthentication() {
    }

    /**
     * 显示地址选择控件
     */
    private void showAddressSelect() {
        // City data is read on a background thread. A city.json file in internal storage is
        // preferred, and the bundled asset of the same name is used when readFile returns null.
        // The loading overlay is shown before the read and hidden in onPostExecute on the main
        // thread.
        new AsyncTask<Void,Void,ArrayList<Province>>(){

            @Override
            protected ArrayList<Province> doInBackground(Void... params) {
                String json = null;
                try {
                    InputStream inputStream = AndroidFileUtil.readFile(AndroidFileUtil.getInternalStorageFile(getApplicationContext(),"city.json"));
                    if (inputStream!=null){
                        json = ConvertUtils.toString(inputStream);
                    }else {
                        json = ConvertUtils.toString(getAssets().open("city.json"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                // The anonymous TypeToken captures List<Province>, so Gson builds Province
                // elements instead of generic maps. For a List type Gson creates an ArrayList,
                // which allows the assignment.
                ArrayList<Province> provinces = gson.fromJson(json, new TypeToken<List<Province>>() {
                }.getType());
                return provinces;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoadingFragment();
            }

            @Override
            protected void onPostExecute(ArrayList<Province> provinces) {
                super.onPostExecute(provinces);
                hideLoadingFragment();
                // The parsed provinces are copied into a fresh list that is handed to the picker.
                ArrayList<Province> data = new ArrayList<>();
                data.addAll(provinces);

                AddressPicker picker = new AddressPicker(InformationApproveActivity.this, data);
                picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
                picker.setCancelTextColor(Color.WHITE);
                picker.setSubmitTextColor(Color.WHITE);
                picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
                // The initial selection is made by area names, so it takes effect only when those
                // names exist in the loaded data.
                picker.setSelectedItem("北京", "北京", "东城");
                WheelView.LineConfig config = new WheelView.LineConfig();
                config.setColor(getResources().getColor(R.color.divider_color));//线颜色
                picker.setLineConfig(config);
                picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        Log.e("TAG",province.getAreaId()+":"+city.getAreaId()+":"+county.getAreaId());
                        ShopModel sp = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop;
                        sp.agprovincename = province.getAreaName();
                        sp.agprovincecode =province.getAreaId();
                        sp.spareaname = city.getAreaName();
                        sp.spareacode = city.getAreaId();
                        sp.agareaname = county.getAreaName();
                        sp.agareacode = county.getAreaId();
                        tvMkAddressName.setText(province.getAreaName()+city.getAreaName()+county.getAreaName());
                    }
                });

                picker.show();
            }
        }.execute();
    }

    /**
     * 经营面积选择控件
     */
    private void showAreaSelect() {
        // Options come from the areas string array, with the first one preselected. The picked
        // item is both shown and stored in sellarea.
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
                tvBusinessArea.setText(item);
                GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.sellarea = item;
            }
        });
        picker.show();
    }

    /**
     * 店龄选择控件
     */
    private void showYeasSelect() {
        // Same layout as the area picker, using the years array. The picked item is shown and
        // stored in sellyear.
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
                tvBusinessAge.setText(item);
                GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.sellyear = item;
            }
        });
        picker.show();
    }

    /**
     * 选择老板生日
     */
    private void showTimeSelect() {
        String today = TimestampTool.getCurrentDate();

        // The current date is cut at fixed positions: [0,4) is the year, [5,7) the month and
        // [8,10) the day. The string must therefore have four year digits, separators at indexes 4
        // and 7, and two-digit month and day.
        int year = Integer.parseInt(today.substring(0, 4));
        int mouth = Integer.parseInt(today.substring(5, 7));
        int day = Integer.parseInt(today.substring(8, 10));
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        // The range runs from 1900-01-01 to today, so no future birth date can be chosen. Labels
        // made of spaces keep the wheels free of unit text.
        picker.setRangeStart(1900, 1, 1);//开始日期
        picker.setRangeEnd(year, mouth, day);//结束日期
        picker.setLabel("   ","   ","   ");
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

                // Stored as year-month-day joined by hyphens, in the string form the picker
                // returns, with the same value shown in tvBossBirth.
                tvBossBirth.setText(year + "-" + month + "-" + day);
                GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.bossday = year+"-"+month+"-"+day;
            }
        });
        picker.show();
    }

    /**
     * 请求接口更新个人信息
     */
    public void updateInfo(String data){
        // The loading overlay stays up until onFinish or onException hides it.
        Log.e("tag",data);
        showLoadingFragment();
        // On success the server's UserModel replaces the stored one, so glShop reflects what the
        // server returned. The activity then finishes and MainActivity starts. On failure the
        // server message is shown as a toast and the form stays open for another try.
        AccountClient.updateGlShop(data, new OnRequestCallback<UserModel>() {
            @Override
            protected void onResponse(UserModel data) {
                GlobalModel.getInstance().setUserModel(getBaseContext(), data);
                CustomToast.showToastCenter(getBaseContext(), R.string.auth_info_hint, Toast.LENGTH_SHORT);
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error,Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
    }
}
