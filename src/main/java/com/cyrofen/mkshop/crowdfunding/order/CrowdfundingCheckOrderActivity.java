/*
 * Shows a crowdfunding order confirmation screen and submits the order. getData requests the
 * confirm rows for the routed info and scfid, fills the adapter, and shows the total taken from
 * the first row's base model. A tap on the commit button runs createOrderCheck, which needs that
 * first row's default address. It then packs each sku row into a TempOrderModel carrying its
 * brand's message and sends the list as JSON through createOrder; on success it closes this screen
 * and opens the payment route. canCommit is shared between getTempOrderModels and
 * createOrderCheck, so the list must be built before the flag is read.
 */
package com.cyrofen.mkshop.crowdfunding.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCheckOrderActivity;
import com.cyrofen.mkshop.model.ConfirmOrderBaseModel;
import com.cyrofen.mkshop.model.CreateOrderModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.RConfirmOrderModel;
import com.cyrofen.mkshop.model.ShopCartSkuModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ZcClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@Router(value = {"zccheckorder?:info&:scfid"})
public class CrowdfundingCheckOrderActivity extends BaseCheckOrderActivity {

    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_commit_order)
    TextView mTvCommitOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getData() {
        // Loads the confirm rows. The first row must carry the base model, because the price here
        // and the address in createOrderCheck are both read from it.
        Subscription subscription = ZcClient.confirmOrder(info, scfid, new OnRequestCallback<ArrayList<RConfirmOrderModel>>() {
            @Override
            protected void onResponse(ArrayList<RConfirmOrderModel> data) {
                // The adapter data is the row list that getTempOrderModels and createOrderCheck
                // read later, so each response replaces it as a whole.
                mAdapter.setNewData(data);
                ConfirmOrderBaseModel baseModel = data.get(0).baseModel;
                updatePrice(baseModel);
                // 4: hide the error layout
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            protected void onFailed(String code, String message) {
                // Server refusals only show the message; the error layout is left as it is.
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                // 1: network error
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowdfunding_check_order;
    }

    @Override
    protected void updatePrice(ConfirmOrderBaseModel baseModel) {
        // Formats the total with two decimals, e.g. finaltotalprice 12.5 shows 合计：12.50元.
        mTvTotalMoney.setText(String.format("合计：%.2f元", baseModel.finaltotalprice));
    }

    @OnClick({R.id.tv_commit_order})
    public void onClick(View view) {
        // The only bound click goes straight to the pre-submit checks.
        createOrderCheck();
    }

    // Set by getTempOrderModels and read right after it by createOrderCheck. It stays true only
    // while no brand message seen in that pass is longer than 100 characters.
    private boolean canCommit = true;

    @NonNull
    private ArrayList<TempOrderModel> getTempOrderModels() {
        ArrayList<TempOrderModel> orderModels = new ArrayList<>();
        String comment = "";
        // Reset on each call so an earlier too-long message does not block a corrected one.
        canCommit = true;
        List<RConfirmOrderModel> list = mAdapter.getData();
        for (RConfirmOrderModel orderModel : list) {
            // 1: brand item
            if (orderModel.getItemType() == 1) {
                comment = orderModel.brandModel.comment;
            }
            // Checked on every row, so one brand message over 100 characters clears the flag for
            // the whole call, even though the list is still built.
            if (comment.length() > 100) {
                canCommit = false;
            }
            // 3: sku item
            if (orderModel.getItemType() == 3) {
                ShopCartSkuModel skuModel = orderModel.skuModel;
                orderModels.add(new TempOrderModel(skuModel.pdid, skuModel.skuid, skuModel.skunum,
                        comment, ""));
            }
        }
        return orderModels;
    }

    // Order line sent to the server. Gson turns the public fields into JSON keys, so renaming a
    // field changes the request payload.
    public class TempOrderModel {
        /**
         * pdid : 商品id
         * skuid : 商品sku的id
         * editnum : 购买数量
         * pdcode : 备注(留言)
         * psvalue : 商品属性
         */

        public int pdid;
        public int skuid;
        public int editnum;
        public String pdcode;
        public String psvalue;

        /**
         * The fifth argument is stored in psvalue; getTempOrderModels always passes an empty
         * string.
         */
        public TempOrderModel(int pdid, int skuid, int editnum, String pdcode, String cartid) {
            this.pdid = pdid;
            this.skuid = skuid;
            this.editnum = editnum;
            this.pdcode = pdcode;
            this.psvalue = cartid;
        }
    }

    // Shows the loading view, which onFinish or onException hides again. On success the screen
    // closes before the payment route is opened with the payid and orderSumAmount from the
    // response.
    protected void createOrder(String pds, String addid, String payType, String invoiceflag, String invoicetitle, String invoiceplace, String paycouponid, String scfid) {
        showLoadingFragment();
        ZcClient.createOrder(
                pds,
                addid,
                payType,
                invoiceflag,
                invoicetitle,
                invoiceplace,
                paycouponid, scfid,
                new OnRequestCallback<CreateOrderModel>() {
                    @Override
                    protected void onResponse(CreateOrderModel data) {
                        finish();
                        Routers.open(getBaseContext(), "cyrofen://pay/" + data.payid + "/" + data.orderSumAmount + "/SCF" + "/0/" + null);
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
                }
        );
    }

    // Runs the client-side checks in order and stops at the first one that fails. When no rows are
    // loaded it returns silently; a missing default address or an over-long message shows a toast.
    private void createOrderCheck() {
        //1、获取地址
        if (mAdapter.getData().isEmpty()) {
            return;
        }
        // The first row carries the base model for the whole order, as in getData.
        ConfirmOrderBaseModel baseModel = mAdapter.getData().get(0).baseModel;
        if (baseModel.defaultaddress == null) {
            CustomToast.showToastCenter(getBaseContext(), "请选择地址", Toast.LENGTH_SHORT);
            return;
        }
        //2、获取购买商品并检查留言
        ArrayList<TempOrderModel> orderModels = getTempOrderModels();
        if (!canCommit) {
            CustomToast.showToast(getBaseContext(), "留言长度最长为100", Toast.LENGTH_SHORT);
            return;
        }
        //3、获取购买商品
        String needBuy = new Gson().toJson(orderModels);
        //4、获取发票
        ShopModel shopModel = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop;
        // Pay type goes as null and the coupon id as empty. The invoice title is the company of
        // the current user model's shop, and the invoice place joins the province, two area names
        // and the street address in that order.
        createOrder(needBuy, baseModel.defaultaddress.addid, null, isBill, shopModel.spcompany, shopModel.agprovincename + shopModel.spareaname + shopModel.agareaname + shopModel.spaddress, "", scfid);
    }
}
