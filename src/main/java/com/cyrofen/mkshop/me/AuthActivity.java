/*
 * Shows a shop's verification details and lets the user fill them in or resubmit them: company
 * name, contact, region, and either a business-license photo or three ID-card photos. If the login
 * status is "-1" it goes to login. Otherwise it refreshes the user through relogin and, by login
 * status code, shows either a read-only summary or an editable form. Each edit, region pick and
 * upload writes straight into the shared glShop model held by GlobalModel. Submit serializes that
 * whole model with Gson and sends it through AccountClient, while three flags tracking non-empty
 * inputs gate the submit button.
 */
package com.cyrofen.mkshop.me;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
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
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseUploadPhotoActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.AndroidFileUtil;
import com.cyrofen.mkshop.util.RegUtil;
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

import rx.Subscription;

/**
 * Registered with the activity router under the authinfo route, so it is opened by route string
 * rather than by class.
 */
@Router(value = "authinfo")
public class AuthActivity extends BaseUploadPhotoActivity {
    private static final int REQUEST_CODE_CHOOSE = 241;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_contacts_name)
    TextView mTvContactsName;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_auth_type)
    TextView mTvAuthType;
    @BindView(R.id.tv_auth_status)
    TextView mTvAuthStatus;
    /**
     * mIvAuth1 to mIvAuth3 are the read-only thumbnails in the summary; updateAuthInfo shows only
     * the middle one for a license and all three for an ID card.
     */
    @BindView(R.id.iv_auth_1)
    ImageView mIvAuth1;
    @BindView(R.id.iv_auth_2)
    ImageView mIvAuth2;
    @BindView(R.id.iv_auth_3)
    ImageView mIvAuth3;
    @BindView(R.id.tv_auth_refuse)
    TextView mTvAuthRefuse;
    @BindView(R.id.et_company_name)
    EditTextWithDel mEtCompanyName;
    @BindView(R.id.et_contacts_name)
    EditTextWithDel mEtContactsName;
    @BindView(R.id.mk_address_name)
    TextView mMkAddressName;
    @BindView(R.id.ll_business_license)
    LinearLayout mLlBusinessLicense;
    /**
     * mIvPhoto1 is the license upload slot and mIvPhoto2 to mIvPhoto4 are the three ID slots;
     * uploadSuccess maps each slot to its own glShop field.
     */
    @BindView(R.id.iv_photo1)
    ImageView mIvPhoto1;
    @BindView(R.id.ll_idcard)
    LinearLayout mLlIdcard;
    @BindView(R.id.iv_photo2)
    ImageView mIvPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView mIvPhoto3;
    @BindView(R.id.iv_photo4)
    ImageView mIvPhoto4;
    @BindView(R.id.rg_bill)
    RadioGroup mRgBill;
    @BindView(R.id.btn_commit)
    Button mBtCommit;
    @BindView(R.id.tv_auth_time)
    TextView mTvAuthTime;
    /**
     * llAuthInfo holds the read-only summary and llRegInfo the editable form; for each status it
     * handles, updateUIbyLoginStatus makes exactly one of the two visible.
     */
    @BindView(R.id.ll_authinfo)
    LinearLayout llAuthInfo;
    @BindView(R.id.ll_reginfo)
    LinearLayout llRegInfo;
    @BindView(R.id.ll_not_pass_reason)
    LinearLayout mLlNotPassReason;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_auth_tip)
    TextView mLLAuthTip;
    /**
     * Image slot the user last tapped; it is set before selectPhoto and read in uploadSuccess to
     * decide which glShop field gets the uploaded key.
     */
    ImageView curImage;
    @BindView(R.id.ll_auth_reason)
    LinearLayout mLlAuthReason;

    /**
     * Each flag is true while its input is non-empty, and updateCommitEnabled enables submit only
     * when all three hold; they start false, so the button stays off until the watchers see text.
     */
    private boolean addressNameOk = false;
    private boolean companyNameOk = false;
    private boolean contactsNameOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Views must be bound before any branch below touches them, including the radio listener
        // and the status switch.
        ButterKnife.bind(this);
        // A login status of "-1" closes this screen and opens the login route, and nothing is
        // loaded.
        if (GlobalModel.loginStatus(getBaseContext()).equals("-1")) {
            finish();
            RouterUtil.open(getBaseContext(), "cyrofen://login");
        } else {
            // Starts the relogin request; its response redraws the screen from fresh server data,
            // on top of what initView draws from the cached model.
            initdata();
            //设置RadioGroup的监听
            mRgBill.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_op1://营业执照
                            mLlBusinessLicense.setVisibility(View.VISIBLE);
                            // INVISIBLE rather than GONE keeps the hidden section's space in the
                            // layout, so switching types does not shift the form.
                            mLlIdcard.setVisibility(View.INVISIBLE);
                            GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.authtype = "0";
                            break;
                        case R.id.rb_op2://身份证
                            mLlBusinessLicense.setVisibility(View.INVISIBLE);
                            mLlIdcard.setVisibility(View.VISIBLE);
                            GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.authtype = "1";
                            break;
                    }
                }
            });

            initView();
        }

    }

    private void initView() {
        //企业提交审核状态监听
        watchAddressNameOk();
        watchCompanyNameOk();
        watchContactsNameOk();
        updateAuthInfo();
        ShopModel glShop = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop;
        updateUIbyLoginStatus(glShop);
    }

    /**
     * Picks the layout from the login status code; glShop only feeds the form prefill. "1" shows
     * the read-only summary with a success icon, "2" to "4" show the summary with other status
     * text, "5" and "6" show the form prefilled for resubmission with the reason row, and "7"
     * shows an empty form with the tip and submit button.
     */
    private void updateUIbyLoginStatus(ShopModel glShop) {
        switch (GlobalModel.loginStatus(getBaseContext())) {
            case "1":
                llRegInfo.setVisibility(View.GONE);
                mBtCommit.setVisibility(View.GONE);
                llAuthInfo.setVisibility(View.VISIBLE);
                mLlAuthReason.setVisibility(View.VISIBLE);
                mLlNotPassReason.setVisibility(View.GONE);
                mLLAuthTip.setVisibility(View.GONE);
                // setCompoundDrawables draws nothing without bounds, so the icon's minimum size is
                // set first.
                final Drawable success = getResources().getDrawable(R.mipmap.mk_icon_success);
                success.setBounds(0, 0, success.getMinimumWidth(), success.getMinimumHeight());
                tvStatus.setCompoundDrawables(success, null, null, null);
                tvStatus.setText(getResources().getString(R.string.mk_auth_4));
                tvStatus.setTextColor(getResources().getColor(R.color.mk_me_auth_color3));
                tvStatus.setBackgroundColor(getResources().getColor(R.color.mk_me_auth_color3_bg));
                break;
            case "2":
            case "3":
                llRegInfo.setVisibility(View.GONE);
                mBtCommit.setVisibility(View.GONE);
                llAuthInfo.setVisibility(View.VISIBLE);
                mLlAuthReason.setVisibility(View.VISIBLE);
                mLlNotPassReason.setVisibility(View.GONE);
                mLLAuthTip.setVisibility(View.GONE);
                tvStatus.setText(getResources().getString(R.string.mk_auth_2));
                break;
            case "4":
                llRegInfo.setVisibility(View.GONE);
                mBtCommit.setVisibility(View.GONE);
                llAuthInfo.setVisibility(View.VISIBLE);
                mLlAuthReason.setVisibility(View.VISIBLE);
                mLLAuthTip.setVisibility(View.GONE);
                tvStatus.setText(getResources().getString(R.string.mk_auth_5));
                break;
            case "5":
            case "6":
                tvStatus.setText(getResources().getString(R.string.mk_auth_3));
                tvStatus.setTextColor(Color.WHITE);
                tvStatus.setBackgroundColor(getResources().getColor(R.color.mk_me_auth_color1_bg));
                llRegInfo.setVisibility(View.VISIBLE);
                mBtCommit.setVisibility(View.VISIBLE);
                llAuthInfo.setVisibility(View.GONE);
                mLlNotPassReason.setVisibility(View.VISIBLE);
                mLlAuthReason.setVisibility(View.VISIBLE);
                mLLAuthTip.setVisibility(View.GONE);
                mBtCommit.setBackgroundResource(R.drawable.account_review_btn_bg);
                mBtCommit.setTextColor(getResources().getColor(R.color.mk_orange));
                mEtCompanyName.setText(glShop.spcompany);
                mEtContactsName.setText(glShop.spcontact);
                // Region text is province, then city (spareaname), then county (agareaname), the
                // same order showAddressSelect stores; this setText also fires the address
                // watcher.
                mMkAddressName.setText(glShop.agprovincename + glShop.spareaname + glShop.agareaname);
                // authtype "0" restores the license photo; any other value is treated as ID card
                // and restores all three ID photos.
                if (glShop.authtype.equals("0")) {
                    mRgBill.check(R.id.rb_op1);
                    if (!glShop.splicenseurl.startsWith("http://")
                            && !glShop.splicenseurl.startsWith("https://")) {
                        Picasso.with(getBaseContext()).load(
                                "https://3.shop-cdn.example/downurl.json?key=" + glShop.splicenseurl).stableKey(
                                "https://3.shop-cdn.example/downurl.json?key=" + glShop.splicenseurl).fit().into(mIvPhoto1);
                    } else
                        Picasso.with(getBaseContext()).load(glShop.splicenseurl).stableKey(glShop.splicenseurl).fit().into(mIvPhoto1);
                } else {
                    mRgBill.check(R.id.rb_op2);
                    if (!glShop.idimg.startsWith("http://")
                            && !glShop.idimg.startsWith("https://")) {
                        Picasso.with(getBaseContext()).load(
                                "https://3.shop-cdn.example/downurl.json?key=" + glShop.idimg).stableKey(
                                "https://3.shop-cdn.example/downurl.json?key=" + glShop.idimg).fit().into(mIvPhoto2);
                    } else
                        Picasso.with(getBaseContext()).load(glShop.idimg).stableKey(glShop.idimg).fit().into(mIvPhoto2);

                    if (!glShop.idimg1.startsWith("http://")
                            && !glShop.idimg1.startsWith("https://")) {
                        Picasso.with(getBaseContext()).load(
                                "https://3.shop-cdn.example/downurl.json?key=" + glShop.idimg1).stableKey(
                                "https://3.shop-cdn.example/downurl.json?key=" + glShop.idimg1).fit().into(mIvPhoto3);
                    } else
                        Picasso.with(getBaseContext()).load(glShop.idimg1).stableKey(glShop.idimg1).fit().into(mIvPhoto3);


                    if (!glShop.idimg2.startsWith("http://")
                            && !glShop.idimg2.startsWith("https://")) {
                        Picasso.with(getBaseContext()).load(
                                "https://3.shop-cdn.example/downurl.json?key=" + glShop.idimg2).stableKey(
                                "https://3.shop-cdn.example/downurl.json?key=" + glShop.idimg2).fit().into(mIvPhoto4);
                    } else
                        Picasso.with(getBaseContext()).load(glShop.idimg2).stableKey(glShop.idimg2).fit().into(mIvPhoto4);
                }
                mBtCommit.setText("重新提交");
                break;
            case "7":
                tvStatus.setText(getResources().getString(R.string.mk_auth_1));
                llRegInfo.setVisibility(View.VISIBLE);
                mBtCommit.setVisibility(View.VISIBLE);
                llAuthInfo.setVisibility(View.GONE);
                mLlAuthReason.setVisibility(View.GONE);
                mLLAuthTip.setVisibility(View.VISIBLE);
                mBtCommit.setText("提交");
                break;
            // Any status not listed above, including an empty string, closes the screen.
            default:
                finish();
                break;
        }
    }

    /**
     * The address label opens the region picker. Each photo slot stores itself in curImage before
     * selectPhoto so the later upload lands in the right field, and the sample link opens a route.
     */
    @OnClick({R.id.mk_address_name, R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo4, R.id.iv_look_sample})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mk_address_name:
                showAddressSelect();
                break;
            case R.id.iv_photo1:
                curImage = (ImageView) view;
                selectPhoto();
                break;
            case R.id.iv_photo2:
                curImage = (ImageView) view;
                selectPhoto();
                break;
            case R.id.iv_photo3:
                curImage = (ImageView) view;
                selectPhoto();
                break;
            case R.id.iv_photo4:
                curImage = (ImageView) view;
                selectPhoto();
                break;
            case R.id.iv_look_sample:
                Routers.open(getBaseContext(), "cyrofen://looksample/id");
                break;
        }
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Validation and the request body both read glShop rather than the views, so they see what
        // the watchers, the picker and the uploads stored. getPercentage is called on the model
        // before Gson serializes all its fields.
        if (checkData()) {
            ShopModel glShop = GlobalModel.getInstance().getUserModel(
                    getBaseContext()).glShop;
            glShop.getPercentage();
            Gson gson = new Gson();
            String data = gson.toJson(glShop);
            updateInfo(data);
        }
    }

    @Override
    protected void uploadSuccess(String key) {
        ShopModel glShop = GlobalModel.getInstance().getUserModel(
                getBaseContext()).glShop;
        if (curImage == mIvPhoto1) {
            glShop.splicenseurl = key;
        } else if (curImage == mIvPhoto2) {
            glShop.idimg = key;
        } else if (curImage == mIvPhoto3) {
            glShop.idimg1 = key;
        } else if (curImage == mIvPhoto4) {
            glShop.idimg2 = key;
        }
        Picasso.with(getBaseContext()).load(
                "https://3.shop-cdn.example/downurl.json?key=" + key).stableKey(
                "https://3.shop-cdn.example/downurl.json?key=" + key).fit().into(curImage);
    }

    /**
     * The address label is filled only by the picker, and any non-empty text counts as valid,
     * without trimming.
     */
    private void watchAddressNameOk() {
        mMkAddressName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    addressNameOk = true;
                } else {
                    addressNameOk = false;
                }
                updateCommitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void watchCompanyNameOk() {
        mEtCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty. Non-blank text is stored untrimmed, so "
                // Acme " keeps its spaces. A blank field only clears the flag, and
                // glShop.spcompany keeps its last non-blank value while the disabled button blocks
                // submit.
                if (s.toString().trim().length() > 0) {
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

    private void watchContactsNameOk() {
        mEtContactsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the company name, writing glShop.spcontact; the 24-character limit
                // is enforced later in checkData, not here.
                if (s.toString().trim().length() > 0) {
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
     * All three watchers call this after every change, so the button state follows the latest
     * flags.
     */
    private void updateCommitEnabled() {
        if (companyNameOk && contactsNameOk && addressNameOk) {
            mBtCommit.setEnabled(true);
        } else {
            mBtCommit.setEnabled(false);
        }
    }

    /**
     * Loads the province list off the main thread and shows the picker once it is parsed; a
     * loading view covers the time from onPreExecute to onPostExecute.
     */
    private void showAddressSelect() {
        new AsyncTask<Void, Void, ArrayList<Province>>() {
            @Override
            protected ArrayList<Province> doInBackground(Void... params) {
                String json = null;
                try {
                    // A city.json in internal storage is used when readFile returns a stream;
                    // otherwise the bundled asset is read. An IOException is only printed and
                    // leaves json null.
                    InputStream in = AndroidFileUtil.readFile(AndroidFileUtil.getInternalStorageFile(getApplicationContext(), "city.json"));
                    if (in != null)
                        json = ConvertUtils.toString(in);
                    else
                        json = ConvertUtils.toString(getAssets().open("city.json"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                ArrayList<Province> data = gson.fromJson(json, new TypeToken<List<Province>>() {
                }.getType());
                return data;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoadingFragment();
            }

            @Override
            protected void onPostExecute(ArrayList<Province> result) {
                super.onPostExecute(result);
                hideLoadingFragment();
                // The parsed list is copied into a fresh ArrayList before it is handed to the
                // picker.
                ArrayList<Province> data = new ArrayList<>();
                data.addAll(result);
                AddressPicker picker = new AddressPicker(AuthActivity.this, data);
                picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
                picker.setCancelTextColor(0xffffffff);
                picker.setSubmitTextColor(0xffffffff);
                picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
                // Starting position of the three wheels before the user scrolls.
                picker.setSelectedItem("北京", "北京", "东城");
                WheelView.LineConfig config = new WheelView.LineConfig();
                config.setColor(getResources().getColor(R.color.divider_color));
                picker.setLineConfig(config);
                picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        Log.e("TAG", province.getAreaId() + ":" + city.getAreaId() + ":" + county.getAreaId());
                        ShopModel sp = GlobalModel.getInstance().getUserModel(
                                getBaseContext()).glShop;
                        sp.agprovincename = province.getAreaName();
                        sp.agprovincecode = province.getAreaId();
                        sp.spareaname = city.getAreaName();
                        sp.spareacode = city.getAreaId();
                        sp.agareaname = county.getAreaName();
                        sp.agareacode = county.getAreaId();
                        mMkAddressName.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                    }
                });
                picker.show();
            }
        }.execute();

    }

    /**
     * Fills the read-only summary from the current global glShop. It runs from initView and again
     * after relogin, so it shows the refreshed model.
     */
    private void updateAuthInfo() {
        ShopModel shopModel = GlobalModel.getInstance().getUserModel(
                getBaseContext()).glShop;
        mTvCompanyName.setText(shopModel.spcompany);
        mTvContactsName.setText(shopModel.spcontact);
        mTvAddressName.setText(shopModel.agprovincename
                + shopModel.spareaname
                + shopModel.agareaname);
        mTvAuthStatus.setText(shopModel.getStatus());
        // Type "0" shows only the middle thumbnail, with the license; type "1" shows all three ID
        // images; any other value shows 未知 and hides all three.
        switch (shopModel.authtype) {
            case "0":
                mTvAuthType.setText("营业执照");
                mIvAuth1.setVisibility(View.INVISIBLE);
                mIvAuth2.setVisibility(View.VISIBLE);
                mIvAuth3.setVisibility(View.INVISIBLE);
                Log.e("tag", "https://3.shop-cdn.example/downurl.json?key=" + shopModel.splicenseurl);
                // Unlike the ID images below, the license value is always prefixed with the
                // download endpoint, and a placeholder shows while it loads.
                Picasso.with(getBaseContext())
                        .load("https://3.shop-cdn.example/downurl.json?key=" + shopModel.splicenseurl).stableKey("https://3.shop-cdn.example/downurl.json?key=" + shopModel.splicenseurl).fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(mIvAuth2);
                break;
            case "1":
                mTvAuthType.setText("身份证");
                mIvAuth1.setVisibility(View.VISIBLE);
                mIvAuth2.setVisibility(View.VISIBLE);
                mIvAuth3.setVisibility(View.VISIBLE);
                // Same key-or-URL rule as the form prefill: a bare key goes through the download
                // endpoint, and a full URL is loaded as is.
                if (!shopModel.idimg.startsWith("http://")
                        && !shopModel.idimg.startsWith("https://")) {
                    Picasso.with(getBaseContext()).load(
                            "https://3.shop-cdn.example/downurl.json?key=" + shopModel.idimg).stableKey(
                            "https://3.shop-cdn.example/downurl.json?key=" + shopModel.idimg).fit().into(mIvAuth1);
                } else
                    Picasso.with(getBaseContext()).load(shopModel.idimg).stableKey(shopModel.idimg).fit().into(mIvAuth1);

                if (!shopModel.idimg1.startsWith("http://")
                        && !shopModel.idimg1.startsWith("https://")) {
                    Picasso.with(getBaseContext()).load(
                            "https://3.shop-cdn.example/downurl.json?key=" + shopModel.idimg1).stableKey(
                            "https://3.shop-cdn.example/downurl.json?key=" + shopModel.idimg1).fit().into(mIvAuth2);
                } else
                    Picasso.with(getBaseContext()).load(shopModel.idimg1).stableKey(shopModel.idimg1).fit().into(mIvAuth2);


                if (!shopModel.idimg2.startsWith("http://")
                        && !shopModel.idimg2.startsWith("https://")) {
                    Picasso.with(getBaseContext()).load(
                            "https://3.shop-cdn.example/downurl.json?key=" + shopModel.idimg2).stableKey(
                            "https://3.shop-cdn.example/downurl.json?key=" + shopModel.idimg2).fit().into(mIvAuth3);
                } else
                    Picasso.with(getBaseContext()).load(shopModel.idimg2).stableKey(shopModel.idimg2).fit().into(mIvAuth3);
                break;
            default:
                mTvAuthType.setText("未知");
                mIvAuth1.setVisibility(View.GONE);
                mIvAuth2.setVisibility(View.GONE);
                mIvAuth3.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Last check before submit; most failures show a toast and return false. A null glShop skips
     * every check and returns true. The order is: shop name through RegUtil, contact name of at
     * most 24 characters, authtype "2" meaning no type chosen, then the photos the type requires.
     */
    private boolean checkData() {
        ShopModel shopModel = GlobalModel.getInstance().getUserModel(
                getBaseContext()).glShop;
        if (shopModel != null) {
            try {
                // A failed name check returns false with no toast from this method; a
                // NullPointerException thrown during validation is caught and ignored, and the
                // remaining checks still run.
                if (!RegUtil.shopnameValidate(shopModel.spcompany))
                    return false;
            } catch (NullPointerException e) {
            }
            if (shopModel.spcontact.length() > 24) {
                CustomToast.showToast(getBaseContext(),
                        "联系人姓名不能超过24个字符", Toast.LENGTH_SHORT);
                return false;
            }
            if (shopModel.authtype.equals("2")) {
                CustomToast.showToast(getBaseContext(),
                        "请选择验证类型", Toast.LENGTH_SHORT);
                return false;
            }
            // Type "0" needs only the license key; every other type needs all three ID keys. For
            // example, "1" with only two photos uploaded fails with idimage_empty.
            if (shopModel.authtype.equals("0")) {
                if (TextUtils.isEmpty(shopModel.splicenseurl)) {
                    CustomToast.showToast(getBaseContext(),
                            R.string.licenseurl_empty, Toast.LENGTH_SHORT);
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(shopModel.idimg)
                        || TextUtils.isEmpty(shopModel.idimg1)
                        || TextUtils.isEmpty(shopModel.idimg2)) {
                    CustomToast.showToast(getBaseContext(),
                            R.string.idimage_empty, Toast.LENGTH_SHORT);
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Sends the serialized shop model. On success the returned user replaces the global model,
     * this screen closes and the home page route opens. A server failure shows its message and
     * keeps the form open for another try. onFinish and onException both hide the loading view.
     */
    public void updateInfo(String json) {
        Log.e("tag", json);
        showLoadingFragment();
        AccountClient.updateGlShop(json,
                new OnRequestCallback<UserModel>() {
                    @Override
                    protected void onResponse(UserModel data) {
                        CustomToast.showToastCenter(getBaseContext(), R.string.auth_info_hint,
                                Toast.LENGTH_SHORT);
                        GlobalModel.getInstance().setUserModel(getBaseContext(),
                                data);
                        finish();
                        RouterUtil.open(getBaseContext(),"cyrofen://homepage");
                    }

                    @Override
                    protected void onFailed(String code, String message) {
                        CustomToast.showToastCenter(getBaseContext(), message,
                                Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onException(String message) {
                        hideLoadingFragment();
                        CustomToast.showToastCenter(getBaseContext(),
                                R.string.internet_error, Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onFinish() {
                        hideLoadingFragment();
                    }
                });
    }

    /**
     * Refreshes the user with relogin. The response is stored as the global user model before the
     * screen is redrawn, so updateAuthInfo, which reads glShop from GlobalModel, sees the fresh
     * data.
     */
    private void initdata() {
        showLoadingFragment();
        Subscription subscription = AccountClient.relogin(new OnRequestCallback<UserModel>() {
            @Override
            protected void onResponse(UserModel data) {
                GlobalModel.getInstance().setUserModel(getBaseContext(), data);
                final ShopModel glShop = data.glShop;
                mTvAuthStatus.setText(glShop.getStatus());
                mTvAuthTime.setText(glShop.spauthdate);
                mTvAuthRefuse.setText(glShop.getRefuseReason());

                // Only types "0" and "1" select a radio button; any other value leaves the group
                // as it was.
                if (glShop.authtype.equals("0")) {
                    mRgBill.check(R.id.rb_op1);
                }
                if (glShop.authtype.equals("1")) {
                    mRgBill.check(R.id.rb_op2);
                }
                AuthActivity.this.updateUIbyLoginStatus(glShop);
                updateAuthInfo();
            }


            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message,
                        Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        // The subscription is registered with the base activity through addCancelRequest.
        addCancelRequest(subscription);
    }
}
