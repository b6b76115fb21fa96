/*
 * Edits one shop profile field, chosen by the type route parameter. initView picks the title, hint
 * and input type, and pre-fills the field from the cached shop held in GlobalModel. onClick
 * validates the entry for that type and dispatches to a save method. Each save method writes the
 * value into both mShopModel and the cached shop, then persists the cache with save2internal. Only
 * the abbreviation and director paths go on to serialise mShopModel and upload it through
 * AccountClient.updateShop, closing after the server answers. The other five types close at once
 * with only the local change.
 */
package com.cyrofen.mkshop.me;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.RegUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import rx.Subscription;

@Router("modify/:type")
public class ModifyActivity extends BaseBarActivity {

    /**
     * Values of the type parameter. As final fields initialised with literals they are constant
     * expressions, which lets them serve as switch case labels.
     */
    private final String operatingItems = "operatingItems";//经营项目
    private final String operatingBrand = "operatingBrand";//经营品牌
    private final String doorpalte = "doorpalte";//门牌地址
    private final String numberofBed = "numberofBed";//床位
    private final String numberofStaff = "numberofStaff";//员工

    private final String abbreviation = "abbreviation";//门店简称
    private final String director = "director";//联系人姓名

    @BindView(R.id.etwd_name)
    EditTextWithDel etwdName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Partial shop sent to the server: it carries only the field saved here plus spid and perfect,
     * set in reviseInformationToJson.
     */
    private ShopModel mShopModel;
    private String spid;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        mShopModel = new ShopModel();
        spid = GlobalModel.getInstance().getUserModel(this).thrid;
        Log.e("spid", spid);
        // type must be non-null, because switching on a null String throws NullPointerException,
        // both in initView and in onClick.
        type = getIntent().getStringExtra("type");
        initView(type);
    }


    private void initView(String type) {
        // An unknown type leaves title and hint unset, and onClick then matches no case, so saving
        // does nothing.
        switch (type) {
            case operatingItems:
                tvTitle.setText(R.string.mk_account_information_operating_items);
                etwdName.setHint(R.string.mk_account_information_operating_items_hint);
                etwdName.setText(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.sellitem);
                break;
            case operatingBrand:
                tvTitle.setText(R.string.mk_account_information_operating_brand);
                etwdName.setHint(R.string.mk_account_information_operating_brand_hint);
                etwdName.setText(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.sellbd);
                break;
            case doorpalte:
                tvTitle.setText(R.string.mk_account_information_doorplate);
                etwdName.setHint(R.string.mk_account_information_doorplate_hint);
                etwdName.setText(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spaddress);
                break;
            case numberofBed:
                tvTitle.setText(R.string.mk_account_information_number_of_bed);
                etwdName.setHint(R.string.mk_account_information_operating_number_of_bed_hint);
                // Count fields switch the keyboard to digits only.
                etwdName.setInputType(InputType.TYPE_CLASS_NUMBER);
                // A missing count shows an empty field rather than the text "null".
                if (GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.bednum == null) {
                    etwdName.setText("");
                } else {
                    etwdName.setText(String.valueOf(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.bednum));
                }
                break;
            case numberofStaff:
                tvTitle.setText(R.string.mk_account_information_number_of_staff);
                etwdName.setHint(R.string.mk_account_information_operating_number_of_staff_hint);
                etwdName.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.staffnum == null) {
                    etwdName.setText("");
                } else {
                    etwdName.setText(String.valueOf(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.staffnum));
                }
                break;
            case abbreviation:
                tvTitle.setText("修改简称");
                etwdName.setHint("请输入简称");
                etwdName.setText(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spname);
                break;
            case director:
                tvTitle.setText("修改联系人");
                etwdName.setHint("请输入联系人姓名");
                etwdName.setText(GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spcontact);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_save)
    public void onClick() {
        switch (type) {
            case operatingItems:
                // Each check failure shows a centred toast and returns before anything is saved or
                // the screen closes.
                if (!RegUtil.Validate(etwdName.getText().toString(), 1, 120)) {
                    CustomToast.showToastCenter(getBaseContext(), "经营项目最少1个字，最多120个字", Toast.LENGTH_SHORT);
                    return;
                }
                saveSellItem(etwdName.getText().toString());
                break;
            case operatingBrand:
                if (!RegUtil.Validate(etwdName.getText().toString(), 1, 120)) {

                    CustomToast.showToastCenter(getBaseContext(), "经营品牌最少1个字，最多120个字", Toast.LENGTH_SHORT);
                    return;
                }
                saveSellBd(etwdName.getText().toString());
                break;
            case doorpalte:
                if (!RegUtil.Validate(etwdName.getText().toString(), 5, 120)) {
                    CustomToast.showToastCenter(getBaseContext(), "最短5个字，最长120个字", Toast.LENGTH_SHORT);
                    return;
                }
                saveAddressDetail(etwdName.getText().toString());
                break;
            case numberofBed:
                // Empty text skips this check and is caught by the next one with the same message.
                // Text that is not an int, such as "12a" or "99999999999", reaches Validate as -1
                // from parseCount instead of throwing here.
                if (!etwdName.getText().toString().equals("") && !RegUtil.Validate(parseCount(etwdName.getText().toString()), 1000000, 1)) {
                    CustomToast.showToastCenter(getBaseContext(), "必须是大于等于1，小于等于1000000的正整数", Toast.LENGTH_SHORT);
                    return;
                }
                if (etwdName.getText().toString().equals("")) {
                    CustomToast.showToastCenter(getBaseContext(), "必须是大于等于1，小于等于1000000的正整数", Toast.LENGTH_SHORT);
                    return;
                } else {
                    // Integer.valueOf re-parses the text, which Validate has already accepted.
                    saveNumberOfBed(Integer.valueOf(etwdName.getText().toString()));
                }
                break;
            case numberofStaff:
                // Same two-step check as beds, but with 0 passed to Validate where beds pass 1.
                if (!etwdName.getText().toString().equals("") && !RegUtil.Validate(parseCount(etwdName.getText().toString()), 1000000, 0)) {
                    CustomToast.showToastCenter(getBaseContext(), "必须是大于等于0，小于等于1000000的整数", Toast.LENGTH_SHORT);
                    return;
                }
                if (etwdName.getText().toString().equals("")) {
                    CustomToast.showToastCenter(getBaseContext(), "必须是大于等于0，小于等于1000000的整数", Toast.LENGTH_SHORT);
                    return;
                } else {
                    saveNumberOfStaff(Integer.valueOf(etwdName.getText().toString()));
                }
                break;
            case abbreviation:
                // The abbreviation and director types use dedicated RegUtil checks and
                // string-resource messages.
                if (!RegUtil.abbreviationValidate(etwdName.getText().toString())) {
                    CustomToast.showToastCenter(getBaseContext(), R.string.abbreviation_name, Toast.LENGTH_SHORT);
                    return;
                }
                saveAbbreviation(etwdName.getText().toString());
                break;
            case director:
                if (!RegUtil.shopConnectValidate(etwdName.getText().toString())) {
                    CustomToast.showToastCenter(getBaseContext(), R.string.recipients_name, Toast.LENGTH_SHORT);
                    return;
                }
                saveDirector(etwdName.getText().toString());
                break;
        }
    }

    /**
     * Updates the cache first, then uploads, so a failed upload leaves the cached contact already
     * changed.
     */
    private void saveDirector(String s) {
        mShopModel.spcontact = s;
        GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spcontact = s;
        GlobalModel.getInstance().save2internal(getBaseContext());
        reviseInformationToJson();
    }

    private void saveAbbreviation(String s) {
        mShopModel.spname = s;
        GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spname = s;
        GlobalModel.getInstance().save2internal(getBaseContext());
        reviseInformationToJson();
    }

    /**
     * Returns -1 for empty text, non-digits, or values outside the int range, all of which make
     * parseInt throw.
     */
    private int parseCount(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The count is only saved locally, and the screen closes without a server request.
     */
    private void saveNumberOfStaff(Integer s) {
        mShopModel.staffnum = s;
        GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.staffnum = s;
        GlobalModel.getInstance().save2internal(getBaseContext());
        finish();
    }

    private void saveNumberOfBed(Integer s) {
        mShopModel.bednum = s;
        GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.bednum = s;
        GlobalModel.getInstance().save2internal(getBaseContext());
        finish();
    }

    private void saveSellBd(String s) {
        mShopModel.sellbd = s;
        GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.sellbd = s;
        GlobalModel.getInstance().save2internal(getBaseContext());
        finish();
    }

    private void saveSellItem(String s) {
        mShopModel.sellitem = s;
        GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.sellitem = s;
        GlobalModel.getInstance().save2internal(getBaseContext());
        finish();
    }

    private void saveAddressDetail(String s) {
        mShopModel.spaddress = s;
        GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spaddress = s;
        GlobalModel.getInstance().save2internal(getBaseContext());
        finish();
    }


    /**
     * The loading indicator shows until onFinish, or onException, hides it. Only a successful
     * response closes the screen; a failure shows the server message and stays open. The
     * subscription is handed to addCancelRequest.
     */
    private void saveGlShopInfo(String glShop) {
        showLoadingFragment();
        Subscription subscription = AccountClient.updateShop(glShop, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                finish();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

    private void reviseInformationToJson() {
        mShopModel.spid = GlobalModel.getInstance().getUserModel(this).glShop.spid;
        // String concatenation turns the percentage returned by getPercentage into text for the
        // perfect field.
        mShopModel.perfect = GlobalModel.getInstance().getUserModel(this).glShop.getPercentage() + "";
        // Gson omits null fields by default, so the JSON holds only the values set on mShopModel.
        // Any field named userid, in any class, is excluded as well.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getName().equals("userid");
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No whole class is excluded; only the userid field rule applies.
                        return false;
                    }
                })
                .create();
        String glShopInfo = gson.toJson(mShopModel);
        saveGlShopInfo(glShopInfo);

    }
}
