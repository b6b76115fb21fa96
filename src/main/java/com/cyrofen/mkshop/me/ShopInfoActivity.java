/*
 * Lets the user view and fill in the shop's profile fields and two photos, all kept on the shop
 * object taken from the global user model. Clicks go through onViewClicked, which opens a picker
 * or a routed edit screen. Each picker callback writes its field, persists the global model with
 * save2internal and redraws through initView. initView also runs on every onStart, so the screen
 * shows the stored values again whenever it becomes visible. Pressing back serializes the shop to
 * JSON without any "userid" field and sends it with AccountClient.updateShop.
 */
package com.cyrofen.mkshop.me;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseUploadPhotoActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.TimestampTool;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import rx.Subscription;

/**
 * 账户-完善商铺信息
 */
@Router("shopinfo")
public class ShopInfoActivity extends BaseUploadPhotoActivity {


    @BindView(R.id.tv_shop_style)
    TextView tvShopStyle;
    @BindView(R.id.tv_sh_status)
    TextView tvShStatus;
    @BindView(R.id.tv_operating_items)
    TextView tvOperatingItems;
    @BindView(R.id.tv_operating_brand)
    TextView tvOperatingBrand;
    @BindView(R.id.tv_doorplate)
    TextView tvDoorplate;
    @BindView(R.id.tv_business_age)
    TextView tvBusinessAge;
    @BindView(R.id.tv_business_area)
    TextView tvBusinessArea;
    @BindView(R.id.tv_number_of_bed)
    TextView tvNumberOfBed;
    @BindView(R.id.tv_number_of_staff)
    TextView tvNumberOfStaff;
    @BindView(R.id.tv_boss_birth)
    TextView tvBossBirth;
    @BindView(R.id.iv_out_shop_photo)
    ImageView ivOutShopPhoto;
    @BindView(R.id.iv_in_shop_photo)
    ImageView ivInShopPhoto;

    private static final int SHOP_ABBREVIATION = 1;//店铺名称
    private static final int SHOP_DIRECTOR = 2;//店长名称
    private static final int ADDRESS_DETIAL = 3;//地址
    /**
     * Set by updatePhoto before the photo is chosen; uploadSuccess compares it with ivOutShopPhoto
     * to decide whether the new key is the door photo or the in-store photo.
     */
    ImageView curImage;//获得当前更新的图片


    /**
     * Points at the shop inside the global user model. Pickers and uploads edit it in place and
     * then call save2internal on GlobalModel to persist it.
     */
    private ShopModel glShop;// 使用全局的shop


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        ButterKnife.bind(this);
        // Only the shop reference is taken here; views are filled in onStart, which runs after
        // onCreate.
        glShop = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop;
    }

    /**
     * Fills every view from glShop alone, so any change made before calling it must already be
     * written to glShop or it will be overwritten on screen.
     */
    private void initView() {//根据店铺信息加载出来
        // 店铺类型
        if (glShop.sptype != null) {
            // Only "0" and "1" map to a label, and any other value clears the text; when sptype is
            // null the view keeps whatever it showed before.
            if (glShop.sptype.equals("0")) {
                tvShopStyle.setText(R.string.mk_account_information_professional_beauty_salon); // "专业美容院"
            } else if (glShop.sptype.equals("1")) {
                tvShopStyle.setText(R.string.mk_account_information_before_the_shop_backyard);//"店前店后"
            } else {
                tvShopStyle.setText("");
            }
        }
        // %% yields a literal percent sign, so a percentage of 60 shows as "店铺信息完善度:60%,完善领奖励!".
        tvShStatus.setText(String.format("店铺信息完善度:%d%%,完善领奖励!", glShop.getPercentage()));
        // 经营项目
        tvOperatingItems.setText(glShop.sellitem);
        // 主营品牌
        tvOperatingBrand.setText(glShop.sellbd);
        // 地址
        tvDoorplate.setText(glShop.spaddress);
        // 经营年限
        tvBusinessAge.setText(glShop.sellyear);
        // 营业面积
        tvBusinessArea.setText(glShop.sellarea);
        // 床位数量
        if (glShop.bednum == null) {
            // bednum and staffnum are boxed and may be null; String.valueOf would otherwise print
            // "null".
            tvNumberOfBed.setText("");
        } else {
            tvNumberOfBed.setText(String.valueOf(glShop.bednum));
        }
        // 员工数量
        if (glShop.staffnum == null) {
            tvNumberOfStaff.setText("");
        } else {
            tvNumberOfStaff.setText(String.valueOf(glShop.staffnum));
        }
        // 老板生日
        tvBossBirth.setText(glShop.bossday);
        // 门头照片
        if (glShop.doorimg != null && !glShop.doorimg.equals("")) {
            // A value that is already an http or https URL is loaded as is; any other value is
            // treated as a key and appended to the image download endpoint.
            if (glShop.doorimg.startsWith("http://") || glShop.doorimg.startsWith("https://")) {
                // The stable key is always the endpoint-plus-value form, so Picasso caches the
                // door photo under one key whichever URL form is loaded.
                Picasso.with(getBaseContext()).load(glShop.doorimg)
                        .stableKey("https://img.shop.example/downurl.json?key=" + glShop.doorimg).fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivOutShopPhoto);
            } else {
                Picasso.with(getBaseContext()).load("https://img.shop.example/downurl.json?key=" + glShop.doorimg)
                        .stableKey("https://img.shop.example/downurl.json?key=" + glShop.doorimg).fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivOutShopPhoto);
            }
        } else {
            ivOutShopPhoto.setImageResource(R.mipmap.mk_sopraporta_photo);
        }
        // 店内照片
        if (glShop.instoreimg != null && !glShop.instoreimg.equals("")) {
            if (glShop.instoreimg.startsWith("http://") || glShop.instoreimg.startsWith("https://")) {
                Picasso.with(getBaseContext()).load(glShop.instoreimg)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivInShopPhoto);
            } else {
                Picasso.with(getBaseContext()).load("https://img.shop.example/downurl.json?key=" + glShop.instoreimg)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivInShopPhoto);
            }
        } else {
            ivInShopPhoto.setImageResource(R.mipmap.mk_in_store_photo);
        }
    }

    @OnClick({R.id.rl_shop_type, R.id.rl_sell_items, R.id.rl_sell_bd, R.id.rl_address_detail,
            R.id.rl_business_year, R.id.rl_business_area, R.id.rl_number_of_bed,
            R.id.rl_number_of_staff, R.id.rl_boss_day, R.id.iv_out_shop_photo,
            R.id.iv_in_shop_photo})
    public void onViewClicked(View view) {

        // Four fields use local pickers and save immediately. Four others open routed edit
        // screens, and the onStart refresh shows their values once this screen is visible again.
        switch (view.getId()) {
            case R.id.rl_shop_type://点击店铺类型
                selectShopType();
                break;
            case R.id.rl_sell_items://点击经营项目
                Routers.open(getBaseContext(), "cyrofen://modify/operatingItems");
                break;
            case R.id.rl_sell_bd://点击主营品牌
                Routers.open(getBaseContext(), "cyrofen://modify/operatingBrand");
                break;
            case R.id.rl_address_detail://点击地址
                Routers.open(getBaseContext(), "cyrofen://modify/doorpalte");
                break;
            case R.id.rl_business_year://点击营业年限
                showYeasSelect();
                break;
            case R.id.rl_business_area://点击营业面积
                showAreaSelect();
                break;
            case R.id.rl_number_of_bed://点击床位数量
                Routers.open(getBaseContext(), "cyrofen://modify/numberofBed");
                break;
            case R.id.rl_number_of_staff://点击员工数量
                Routers.open(getBaseContext(), "cyrofen://modify/numberofStaff");
                break;
            case R.id.rl_boss_day:
                showTimeSelect();
                break;
            // Both photo views share one path; the clicked view itself becomes curImage.
            case R.id.iv_out_shop_photo:
                updatePhoto((ImageView) view);
                break;
            case R.id.iv_in_shop_photo:
                updatePhoto((ImageView) view);
                break;
        }

    }


    private void selectShopType() {//选择店铺类型
        // Entries come from the R.array.type resource; setSelectedIndex(0) starts the wheel on the
        // first entry rather than on the stored type.
        OptionPicker picker = new OptionPicker(this, getResources().getStringArray(R.array.type));
        picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
        picker.setSelectedIndex(0);
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(getResources().getColor(R.color.divider_color));
        picker.setLineConfig(config);
        picker.setOnItemPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
            tvShopStyle.setText(item);
                String temp;
                // Only the exact text "专业美容院" maps to "0"; every other choice is stored as "1".
                // initView then replaces the text just set with the resource label for that code.
                if (item.equals("专业美容院")) {
                    temp = "0";
                } else {
                    temp = "1";
                }
                ShopInfoActivity.this.glShop.sptype = temp;
                GlobalModel.getInstance().save2internal(getBaseContext());
                initView();
            }
        })

        ;
        picker.show();
    }


    private void showTimeSelect() {//选择时间
        // The substrings assume a yyyy-MM-dd shaped string: characters 0–4 give the year, 5–7 the
        // month and 8–10 the day.
        String today = TimestampTool.getCurrentDate();
        int year = Integer.parseInt(today.substring(0, 4));
        int mouth = Integer.parseInt(today.substring(5, 7));
        int day = Integer.parseInt(today.substring(8, 10));
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        // Limits the selectable birthday to the range from 1900-01-01 through today.
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(year, mouth, day);
        // Blank labels replace the picker's default unit suffixes after each wheel value.
        picker.setLabel("   ", "   ", "   ");
        picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(getResources().getColor(R.color.divider_color));
        picker.setLineConfig(config);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
        tvBossBirth.setText(year + "-" + month + "-" + day);
                // Stored as year-month-day joined with dashes, exactly as the picker returns each
                // part.
                glShop.bossday = year + "-" + month + "-" + day;
                GlobalModel.getInstance().save2internal(getBaseContext());
                initView();
            }
        });
        picker.show();
    }


    private void showYeasSelect() {//选择年限

        // Same picker setup as the shop type, but the chosen text from R.array.years is stored
        // as-is in sellyear with no code mapping.
        OptionPicker picker = new OptionPicker(this, getResources().getStringArray(R.array.years));
        picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
        picker.setSelectedIndex(0);
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(getResources().getColor(R.color.divider_color));
        picker.setLineConfig(config);
        picker.setOnItemPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvBusinessAge.setText(item);
                ShopInfoActivity.this.glShop.sellyear = item;
                GlobalModel.getInstance().save2internal(getBaseContext());
                initView();
            }
        });
        picker.show();
    }

    private void showAreaSelect() {//选择面积

        // Options come from R.array.areas, and the chosen text is stored unchanged in sellarea.
        OptionPicker picker = new OptionPicker(this, getResources().getStringArray(R.array.areas));
        picker.setTopBackgroundColor(getResources().getColor(R.color.mk_bg_pick_header));
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setTextColor(getResources().getColor(R.color.mk_text1), getResources().getColor(R.color.mk_text2));
        picker.setSelectedIndex(0);
        WheelView.LineConfig gray = new WheelView.LineConfig();
        gray.setColor(getResources().getColor(R.color.divider_color));
        picker.setLineConfig(gray);
        picker.setOnItemPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvBusinessArea.setText(item);
                ShopInfoActivity.this.glShop.sellarea = item;
                GlobalModel.getInstance().save2internal(getBaseContext());
                initView();
            }
        });
        picker.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each return to the foreground, which is what makes values changed while this
        // screen was hidden appear.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("ShopInfoActivity", "onresume");
    }

    @Override
    protected void uploadSuccess(String imageKey) {
        // 上传成功后显示图片，（根据判断当前contollel）控制到底哪个
        if (curImage == ivOutShopPhoto){
            glShop.doorimg=imageKey;
        }else {
            glShop.instoreimg=imageKey;
        }
        GlobalModel.getInstance().save2internal(getBaseContext());
        // Loads the new key directly into curImage with the same stable-key form initView uses for
        // the door photo.
        Picasso.with(getBaseContext()).load("https://img.shop.example/downurl.json?key=" + imageKey)
                .stableKey("https://img.shop.example/downurl.json?key=" + imageKey).fit().into(curImage);//上传成功后显示
    }


    /**
     * 更新一个新的图片
     */
    private void updatePhoto(ImageView view) {
        curImage = view;
        // selectPhoto comes from BaseUploadPhotoActivity; the chosen image reaches uploadSuccess
        // through that base class.
        selectPhoto();
        initView();
    }


    private void reviseInformationToJson() {//  上传服务器
        // Copies spid and the completion percentage from the global user model's shop before
        // serializing; a percentage of 80 becomes the string "80".
        glShop.spid = GlobalModel.getInstance().getUserModel(this).glShop.spid;
        glShop.perfect = "" + GlobalModel.getInstance().getUserModel(this).glShop.getPercentage();
        // The exclusion strategy drops any field named "userid" in any serialized class, nested
        // objects included, and skips no whole classes.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {

            @Override
            public boolean shouldSkipField(FieldAttributes field) {

                return field.getName().equals("userid");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        String glShopInfo = gson.toJson(glShop);
        // The whole shop, including fields this screen never edits, is sent as one JSON string.
        saveGlShopInfo(glShopInfo);
    }

    /***
     * 上传服务器实现
     */
    private void saveGlShopInfo(String glShop) {
        // The loading view stays up until onFinish or onException hides it; onException also hides
        // it directly.
        showLoadingFragment();
        Subscription subscription = AccountClient.updateShop(glShop, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                CustomToast.showToastCenter(getBaseContext(), "提交成功！", Toast.LENGTH_SHORT);
                // Closing happens only on a successful response; on failure or exception the user
                // stays on the screen with a toast.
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
        // Hands the subscription to the base class's addCancelRequest.
        addCancelRequest(subscription);
    }

    /**
     * Same method name as the multi-view handler; ButterKnife binds this no-argument overload to
     * the back icon only.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Pressing back starts the upload; the screen closes once the shop is saved.
        reviseInformationToJson();
    }
}
