/*
 * Shows the order confirmation for the routed info and type, lets the user check the mjs, coupon
 * and zfyl marketing options, and submits the order. getData fills the list adapter and the shared
 * baseModel, then updateMarket syncs the checkboxes and updatePrice redraws labels and totals.
 * updatePrice also fetches the gift products of the selected mjs and zfyl entries, and those
 * responses swap the gift list shown in a footer adapter. Submitting runs createOrderCheck, then
 * createOrder; a partial-stock answer shows an alert whose commit callback resubmits only the
 * in-stock items.
 */
package com.cyrofen.mkshop.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCheckOrderActivity;
import com.cyrofen.mkshop.fragment.ShopCartAlertFragment;
import com.cyrofen.mkshop.model.ConfirmOrderBaseModel;
import com.cyrofen.mkshop.model.CreateOrderModel;
import com.cyrofen.mkshop.model.GiftPdInfoModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.MarketingModel;
import com.cyrofen.mkshop.model.RConfirmOrderModel;
import com.cyrofen.mkshop.model.ShopCartSkuModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.TempOrderModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscription;

@Router(value = {"check_order/:info/:type/:ismixd"})
public class CheckOrderActivity extends BaseCheckOrderActivity implements ShopCartAlertFragment.ShopCartAlertListener {

    // Tag used both to show the stock alert and to find it again in commit so it can be dismissed.
    private static final String ALERT = "alert";
    @BindView(R.id.cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.cb_mjs)
    CheckBox cbMjs;
    @BindView(R.id.cb_zfyl)
    CheckBox cbZfyl;
    @BindView(R.id.tv_zp_count)
    TextView mTvZpCount;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_coupon_money)
    TextView mTvCouponMoney;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_all_total_fright)
    TextView mTvAllTotalFright;
    @BindView(R.id.tv_all_total_price)
    TextView mTvAllTotalPrice;
    @BindView(R.id.rl_coupon_money)
    LinearLayout mRlCouponMoney;
    @BindView(R.id.tv_percentage)
    TextView mTvPercentage;
    @BindView(R.id.tv_give_money)
    TextView mTvGiveMoney;

    // Gift footer adapter; stays null until setFootView runs on the first gift response.
    public CheckOrderGiftAdapter mCheckOrderGiftAdapter;

    // JSON of the items to order: rebuilt from the list on a normal submit, replaced by the
    // in-stock items after a partial-stock answer, and reused unchanged when commit resubmits.
    private String needBuy;

    // Set false by getTempOrderModels when any comment is longer than 100 characters;
    // createOrderCheck then only shows a toast instead of submitting.
    private boolean canCommit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_order;
    }

    // Inflates the gift footer with a vertical list and installs a fresh, empty gift adapter in
    // mCheckOrderGiftAdapter, replacing any earlier one.
    private View setFootView(String type) {
        View view = View.inflate(getBaseContext(), R.layout.item_gift_product, null);
        RecyclerView mRvGiftProduct = (RecyclerView) view.findViewById(R.id.rv_gift_product);

        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvGiftProduct.setLayoutManager(manager);

        mCheckOrderGiftAdapter = new CheckOrderGiftAdapter(new ArrayList<>());

        mRvGiftProduct.setAdapter(mCheckOrderGiftAdapter);

        return view;
    }

    @BindView(R.id.tv_mjs)
    TextView tvMjs;
    @BindView(R.id.rl_mjs)
    RelativeLayout rlMjs;
    @BindView(R.id.tv_zfyl)
    TextView tvZfyl;
    @BindView(R.id.rl_zfyl)
    RelativeLayout rlZfyl;

    // The commit row starts a normal submit with isNeedBuy false, so the item JSON and the comment
    // check are redone; the zfyl row opens its detail link only once a zfyl entry is selected.
    @OnClick({R.id.tv_mjs, R.id.tv_coupon, R.id.tv_zfyl, R.id.tv_commit_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mjs:
                mjsSelect();
                break;
            case R.id.tv_coupon:
                couponSelect();
                break;
            case R.id.tv_zfyl:
                //跳转到活动的界面
                if (baseModel.zfyl != null) {
                    RouterUtil.open(getBaseContext(), baseModel.zfyl.getZfylDetailUrl());
                }
                break;
            case R.id.tv_commit_order:
                createOrderCheck(false);
                break;
        }
    }

    // Applies a checkbox tap to baseModel: checking mjs turns off both coupon and zfyl, while
    // checking coupon or zfyl only turns off mjs, so coupon and zfyl can be on together. The gift
    // lists follow the same rule: checking mjs shows its gifts and clears the zfyl ones, checking
    // zfyl does the reverse, and unchecking clears that kind.
    @OnClick({R.id.cb_mjs, R.id.cb_coupon, R.id.cb_zfyl})
    public void marketingSelect(View view) {
        switch (view.getId()) {
            case R.id.cb_mjs:
                Log.e("tag", cbMjs.isChecked() + "");
                baseModel.isCheckMjs = cbMjs.isChecked();
                if (baseModel.isCheckMjs) {
                    baseModel.isCheckZfyl = false;
                    baseModel.isCheckCoupon = false;
                }
                baseModel.updateZfyl();
                if (cbMjs.isChecked()) {
                    if (giftzfylInfo.size() > 0) {
                        giftzfylInfo.clear();
                    }
                    // giftmjsInfo now refers to the very list in mMjsGiftLists, so a later clear
                    // of giftmjsInfo also empties the fetched list until the next gift response.
                    giftmjsInfo = mMjsGiftLists;
                    if (mCheckOrderGiftAdapter != null) {
                        mCheckOrderGiftAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (giftmjsInfo.size() > 0) {
                        giftmjsInfo.clear();
                        mCheckOrderGiftAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.cb_coupon:
                Log.e("tag", cbCoupon.isChecked() + "");
                baseModel.isCheckCoupon = cbCoupon.isChecked();
                if (baseModel.isCheckCoupon) {
                    baseModel.isCheckMjs = false;
                }
                baseModel.updateZfyl();
                break;
            case R.id.cb_zfyl:
                Log.e("tag", cbZfyl.isChecked() + "");
                baseModel.isCheckZfyl = cbZfyl.isChecked();
                if (baseModel.isCheckZfyl) {
                    baseModel.isCheckMjs = false;
                }
                if (cbZfyl.isChecked()) {
                    if (giftmjsInfo.size() > 0) {
                        giftmjsInfo.clear();
                    }
                    giftzfylInfo = mZfylGiftLists;
                    if (mCheckOrderGiftAdapter != null) {
                        mCheckOrderGiftAdapter.notifyDataSetChanged();
                    }

                    Log.e("size1", mMjsGiftLists.size() + "");
                } else {
                    if (giftzfylInfo.size() > 0) {
                        giftzfylInfo.clear();
                        mCheckOrderGiftAdapter.notifyDataSetChanged();
                    }
                    Log.e("size2", mMjsGiftLists.size() + "");
                }
                Log.e("size", mMjsGiftLists.size() + "");
                break;
        }

        // Writes the model's flags back to all three boxes, which unticks any box the rules above
        // switched off; isrefresh false leaves the gift adapter alone.
        updateMarket(baseModel.isCheckMjs, baseModel.isCheckCoupon, baseModel.isCheckZfyl, false);

        updatePrice(baseModel);
    }

    // Sets the three checkboxes from the given flags; setChecked does not fire the click handler,
    // so this never loops back into marketingSelect. With isrefresh true it also hands the mjs or
    // zfyl gift list to the footer adapter; if both flags are set, zfyl wins because it runs last
    // and clears the mjs list.
    private void updateMarket(boolean mjs, boolean coupon, boolean zfyl, boolean isrefresh) {
        cbMjs.setChecked(mjs);
        cbCoupon.setChecked(coupon);
        cbZfyl.setChecked(zfyl);
        if (isrefresh) { //没更新数据之前 需要保证 adapter 里的数据进行更新
            if (mjs) {
                if (giftzfylInfo.size() > 0) {
                    giftzfylInfo.clear();
                }
                giftmjsInfo = mMjsGiftLists;
                // Only reached with isrefresh true from a gift response, after the footer and its
                // adapter have been created.
                mCheckOrderGiftAdapter.setNewData(giftmjsInfo);
            }
            if (zfyl) {
                if (giftmjsInfo.size() > 0) {
                    giftmjsInfo.clear();
                }
                giftzfylInfo = mZfylGiftLists;
                mCheckOrderGiftAdapter.setNewData(giftzfylInfo);
            }
        }
    }

    // Requests the confirmation rows; the first row's baseModel becomes the shared model, its
    // default selection is applied, then checkboxes and prices are drawn before the error layout
    // is hidden.
    @Override
    protected void getData() {
        Subscription subscription = ShoppingClient.confirmOrder(info, type, new OnRequestCallback<ArrayList<RConfirmOrderModel>>() {
            @Override
            protected void onResponse(ArrayList<RConfirmOrderModel> data) {
                mAdapter.setNewData(data);
                baseModel = data.get(0).baseModel;

                dealCoupon(baseModel);


                baseModel.updateDefaultSelect();

                updateMarket(baseModel.isCheckMjs, baseModel.isCheckCoupon, baseModel.isCheckZfyl, false);

                updatePrice(baseModel);

                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                // A network exception switches to the error layout, while a server failure in
                // onFailed only shows its message.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    private void dealCoupon(ConfirmOrderBaseModel baseModel) {
    }

    // Redraws every marketing row and total from the model. For mjs and coupon the first entry
    // whose checked value is "1" becomes the selection; if none is, the earlier selection stays.
    // For example, with mjss checked as "0" then "1", the second entry is stored in baseModel.mjs
    // and its description shown. Each selected mjs or zfyl starts a gift request, so every redraw,
    // including each checkbox tap, refetches gifts.
    @Override
    protected void updatePrice(ConfirmOrderBaseModel baseModel) {
        if (baseModel.mjss.size() > 0) {
            rlMjs.setVisibility(View.VISIBLE);
            for (MarketingModel tempModel : baseModel.mjss) {
                if (tempModel.getChecked().equals("1")) {
                    baseModel.mjs = tempModel;
                    Log.e("id:", baseModel.mjs.getMdetailid());
                    tvMjs.setText(tempModel.getAllDesc());
                    getMovementDetailPdInfo(baseModel.mjs.getMdetailid(), baseModel.mjs.getMtype());
                    break;
                }
            }
        } else {
            rlMjs.setVisibility(View.GONE);
        }

        if (baseModel.coupons.size() > 0) {
            mRlCoupon.setVisibility(View.VISIBLE);
            for (MarketingModel tempModel : baseModel.coupons) {
                if (tempModel.getChecked().equals("1")) {
                    baseModel.coupon = tempModel;
                    mTvCoupon.setText(tempModel.getAllDesc());
                    break;
                }
            }
        } else {
            mRlCoupon.setVisibility(View.GONE);
        }

        //遍历判断当前是否有选中的支付有礼
        if (baseModel.zfyls.size() > 0) {
            rlZfyl.setVisibility(View.VISIBLE);
            // Reset before the search so that when no zfyl entry is checked the row shows the
            // opt-out text and the zfyl click does nothing.
            baseModel.zfyl = null;
            for (MarketingModel tempModel : baseModel.zfyls) {
                if (tempModel.getChecked().equals("1")) {
                    baseModel.zfyl = tempModel;
                    break;
                }
            }

            if (baseModel.zfyl != null) {
                tvZfyl.setText(baseModel.zfyl.getAllDesc());
                getMovementDetailPdInfo(baseModel.zfyl.getMdetailid(), baseModel.zfyl.getMtype());
            } else {
                tvZfyl.setText("不参加支付有礼");
            }
        } else {
            rlZfyl.setVisibility(View.GONE);
        }


        mTvAllTotalPrice.setText(baseModel.getAllTotalPrice2());
        mTvAllTotalFright.setText("+" + StringUtil.moneyFormat(baseModel.postage));
        //赠送积分
        mTvGiveMoney.setText(baseModel.getGiveMoney());
        //优惠券金额
        mTvCouponMoney.setText(baseModel.getCouponMoney());
        //赠品数量
        mTvZpCount.setText(baseModel.getGiveCount());
        // The %d conversion requires finalnum to be an integer type, otherwise String.format
        // throws.
        mTvTotalCount.setText(String.format("共%d件，", baseModel.finalnum));
        mTvTotalPrice.setText(StringUtil.moneyFormat(baseModel.finalprice));
        //预计获得利润率
        mTvPercentage.setText(String.format("预计获得利润率%s", baseModel.profitrate));

    }

    // Shared model of the first confirmation row; null until getData responds, and read by the
    // click handlers, gift callbacks and updatePrice.
    ConfirmOrderBaseModel baseModel;
    // Latest gift products fetched for zfyl (type "3") and mjs (type "4"); each response replaces
    // the list object.
    public ArrayList<GiftPdInfoModel> mZfylGiftLists = new ArrayList<>();
    public ArrayList<GiftPdInfoModel> mMjsGiftLists = new ArrayList<>();

    // Gift lists meant for display; they are assigned the fetched lists themselves, not copies.
    public ArrayList<GiftPdInfoModel> giftmjsInfo = new ArrayList<>();
    public ArrayList<GiftPdInfoModel> giftzfylInfo = new ArrayList<>();

    // Fetches gift products for one marketing entry; type "3" stores them as zfyl gifts, "4" as
    // mjs gifts, and other types store nothing. Failures are silent and keep the previous lists.
    private void getMovementDetailPdInfo(String mdetailid, final String type) {

        Subscription subscription = ShoppingClient.getMovementDetailPdInfo(mdetailid, type, new OnRequestCallback<ArrayList<GiftPdInfoModel>>() {

            @Override
            protected void onResponse(ArrayList<GiftPdInfoModel> data) {
                switch (type) {
                    case "3":
                        mZfylGiftLists = data;
                        break;
                    case "4":
                        mMjsGiftLists = data;
                        break;
                }

                // Adds the footer only while none exists, so repeated responses never stack
                // footers.
                if (mAdapter.getFooterLayoutCount() == 0) {
                    mAdapter.removeAllFooterView();
                    mAdapter.addFooterView(setFootView(type));
                }
                // Pushes the newly stored list into the footer adapter according to the current
                // flags.
                updateMarket(baseModel.isCheckMjs, baseModel.isCheckCoupon, baseModel.isCheckZfyl, true);//刷新适配器数据
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });

        addCancelRequest(subscription);
    }

    // Uses the first row's model, requires a default address, and sends only marketing entries
    // that are both checked and selected. isNeedBuy false rebuilds needBuy from the list; true,
    // coming from commit, keeps the in-stock JSON stored by orderDeal.
    private void createOrderCheck(boolean isNeedBuy) {
        if (mAdapter.getData().isEmpty()) {
            return;
        }
        ConfirmOrderBaseModel baseModel = mAdapter.getData().get(0).baseModel;

        if (baseModel.defaultaddress == null) {
            CustomToast.showToastCenter(getBaseContext(), "请选择地址", Toast.LENGTH_SHORT);
            return;
        }

        if (!isNeedBuy) {
            needBuy = new Gson().toJson(getTempOrderModels());
        }
        
        // canCommit is recomputed only on the rebuild path, so a resubmit keeps the result of the
        // last check.
        if (!canCommit) {
            CustomToast.showToast(getBaseContext(), "留言长度最长为100", Toast.LENGTH_SHORT);
        } else {
            ShopModel shopModel = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop;

            ArrayList<MarketingModel> ms = new ArrayList<>();

            if (baseModel.isCheckMjs && baseModel.mjs != null) {
                ms.add(baseModel.mjs);
            }
            if (baseModel.isCheckCoupon && baseModel.coupon != null) {
                ms.add(baseModel.coupon);
            }
            if (baseModel.isCheckZfyl && baseModel.zfyl != null) {
                ms.add(baseModel.zfyl);
            }

            Gson gson = new Gson();

            // Pay type is sent as null, invoice title and place come from the user's shop
            // (province, area names and street joined in that order), and the routed type is
            // passed as iscart.
            createOrder(needBuy, baseModel.defaultaddress.addid, null, isBill, shopModel.spcompany, shopModel.agprovincename + shopModel.spareaname + shopModel.agareaname + shopModel.spaddress, gson.toJson(ms), type);
        }
    }

    // Walks the rows in order: a type 1 row sets the comment for the type 3 sku rows after it,
    // each becoming one order item. For example, rows 1, 3, 3, 1, 3 give three items, the first
    // two with the first comment and the last with the second. type "0" sends the text "null" as
    // cart id, other types send the sku's cartid.
    @NonNull
    private ArrayList<TempOrderModel> getTempOrderModels() {
        ArrayList<TempOrderModel> orderModels = new ArrayList<>();
        String comment = "";
        canCommit = true;
        for (RConfirmOrderModel orderModel : mAdapter.getData()) {
            if (orderModel.getItemType() == 1) {
                comment = orderModel.brandModel.comment;
            }
            // Checked on every row, so one comment over 100 characters clears canCommit for the
            // whole order.
            if (comment.length() > 100) {
                canCommit = false;
            }

            if (orderModel.getItemType() == 3) {
                ShopCartSkuModel skuModel = orderModel.skuModel;
                if (type.equals("0")) {
                    orderModels.add(new TempOrderModel(skuModel.pdid, skuModel.skuid, skuModel.skunum, comment, "null", skuModel.subskuids));
                } else {
                    orderModels.add(new TempOrderModel(skuModel.pdid, skuModel.skuid, skuModel.skunum, comment, skuModel.cartid + "", skuModel.subskuids));
                }
            }
        }

        // Every item gets the routed ismixd value.
        for (int i = 0; i < orderModels.size(); i++) {
            orderModels.get(i).ismixd = ismixd;
        }
        return orderModels;
    }

    // Shows the loading view and posts the order; the response goes to orderDeal, and onFinish and
    // onException both hide the loading view.
    protected void createOrder(String pds, String addid, String payType, String invoiceflag, String invoicetitle, String invoiceplace, String ms, String iscart) {
        showLoadingFragment();

        ShoppingClient.createOrder(pds, addid, payType, invoiceflag, invoicetitle, invoiceplace, ms, iscart, new OnRequestCallback<CreateOrderModel>() {
            @Override
            protected void onResponse(CreateOrderModel data) {
                orderDeal(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                Log.e("tag", message);
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
    }

    // Acts on the stock status; statuses other than "0", "1" and "2" do nothing.
    private void orderDeal(CreateOrderModel data) {
        switch (data.status) {
            case "0"://全部有库存

                sendShopcart();
                finish();
                Routers.open(getBaseContext(), "cyrofen://pay/" + data.payid + "/" + data.orderSumAmount + "/OS/0/" + null);
                break;
            case "1"://部分缺货
                // Only the partial-stock alert gets this activity as listener, so only it can lead
                // to commit; the all-out-of-stock alert offers nothing to resubmit.
                ShopCartAlertFragment fragment = ShopCartAlertFragment.newInstance(data.nomai, "1");
                fragment.setListener(this);
                fragment.show(getSupportFragmentManager(), ALERT);
                // Replaces the item JSON with only the in-stock items, which
                // createOrderCheck(true) then sends unchanged.
                needBuy = new Gson().toJson(data.yesmai);
                break;
            case "2"://全部缺货
                ShopCartAlertFragment.newInstance(data.nomai, "2").show(getSupportFragmentManager(), ALERT);
                break;
        }
    }

    // Dismisses the stock alert found by its tag and resubmits with isNeedBuy true so the in-stock
    // needBuy is kept.
    @Override
    public void commit() {
        ShopCartAlertFragment fragment = (ShopCartAlertFragment) getSupportFragmentManager().findFragmentByTag(ALERT);
        if (fragment != null) {
            fragment.dismiss();
        }
        createOrderCheck(true);
    }

    /**
     * 发送购物车数量广播
     */
    private void sendShopcart() {
        Intent intent = new Intent();
        // The broadcast carries only the action "cartnum" and no extras.
        intent.setAction("cartnum");
        sendBroadcast(intent);
    }
}
