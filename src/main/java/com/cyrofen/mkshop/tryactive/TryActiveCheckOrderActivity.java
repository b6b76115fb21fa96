/*
 * Confirms an order for a trial activity. getData asks TryClient for the confirmation items for
 * uvid, fills the shared adapter, and shows the total taken from the first item's baseModel. A tap
 * on commit runs createOrderCheck. It needs a loaded list and a default address, then calls
 * getTempOrderModels, which walks the adapter items to build one TempOrderModel per product row
 * and checks comment length through the canCommit field. That list goes as JSON to createOrder,
 * which either just closes on a zero total or closes and opens the payment route.
 */
package com.cyrofen.mkshop.tryactive;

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
import com.cyrofen.mkshop.net.TryClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 试用活动订单确认.
 */
@Router("tryactivecheckorder?:uvid")
public class TryActiveCheckOrderActivity extends BaseCheckOrderActivity {
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_commit_order)
    TextView mTvCommitOrder;
    /**
     * Route parameter from tryactivecheckorder; it keys both the confirmation request and the
     * order creation request.
     */
    private String uvid;
    /**
     * getTempOrderModels resets this to true and may clear it, and createOrderCheck reads it right
     * after that call, so its value only means something straight after the list is built.
     */
    private boolean canCommit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // uvid is read before super.onCreate, so it is already set if base-class setup calls
        // getData during creation.
        uvid = getIntent().getStringExtra("uvid");
        super.onCreate(savedInstanceState);
        mAdapter.type = 1;
        mAdapter.mFlag = 1;
    }

    @Override
    protected void getData() {
        Subscription sub = TryClient.tryConfirmOrder(uvid, new OnRequestCallback<ArrayList<RConfirmOrderModel>>() {

            @Override
            protected void onResponse(ArrayList<RConfirmOrderModel> data) {
                mAdapter.setNewData(data);
                // Only the first item's baseModel feeds the price display; the other items'
                // baseModel is not read here.
                ConfirmOrderBaseModel baseModel = data.get(0).baseModel;
                updatePrice(baseModel);
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("tag", message);
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
            }
        });
        // The subscription is handed to the base class's cancel list rather than kept in this
        // class.
        addCancelRequest(sub);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowdfunding_check_order;
    }

    @Override
    protected void updatePrice(ConfirmOrderBaseModel baseModel) {
        // Formats to two decimals, e.g. a finaltotalprice of 12.5 shows as 合计：12.50元.
        mTvTotalMoney.setText(String.format("合计：%.2f元", baseModel.finaltotalprice));
    }

    @OnClick(R.id.tv_commit_order)
    public void onClick(View view) {
        createOrderCheck();
    }

    /**
     * Walks the adapter items in order. A type-1 item sets the current comment, and each later
     * type-3 item is emitted with that comment until the next type-1 item replaces it. The length
     * check runs on every item, so any comment longer than 100 characters clears canCommit.
     * Example: items [type 1 with a 120-character comment, type 3, type 3] give two
     * TempOrderModels and canCommit false.
     */
    @NonNull
    private ArrayList<TempOrderModel> getTempOrderModels() {
        ArrayList<TempOrderModel> orderModels = new ArrayList<>();
        String comment = "";
        canCommit = true;
        for (RConfirmOrderModel orderModel : mAdapter.getData()) {
            if (orderModel.getItemType() == 1) {
                comment = orderModel.brandModel.comment;
            }
            if (comment.length() > 100) {
                canCommit = false;
            }
            if (orderModel.getItemType() == 3) {
                ShopCartSkuModel skuModel = orderModel.skuModel;
                // cartid is always empty here, and the comment fills the slot stored as bdconment.
                orderModels.add(new TempOrderModel(skuModel.pdid, skuModel.skuid, skuModel.skunum, comment,
                        "", skuModel.skutotalprice, skuModel.pfprice));
            }
        }
        return orderModels;
    }

    protected void createOrder(String pds, String addid, String uvid, String invoiceflag, String invoicetitle, String invoiceplace) {
        // The loading overlay shown here is hidden again in onFinish and in onException.
        showLoadingFragment();
        TryClient.tryCreateOrder(pds, addid, uvid, invoiceflag, invoicetitle, invoiceplace, new OnRequestCallback<CreateOrderModel>() {


            @Override
            protected void onResponse(CreateOrderModel data) {
                if (data.orderSumAmount == 0) {
                    CustomToast.showToastCenter(getBaseContext(), "订单创建成功", Toast.LENGTH_SHORT);
                    TryActiveCheckOrderActivity.this.finish();
                } else {
                    // The activity finishes before the payment route opens, so backing out of
                    // payment does not return to this confirmation screen.
                    TryActiveCheckOrderActivity.this.finish();
                    Routers.open(getBaseContext(), "cyrofen://pay/" + data.payid + "/" + data.orderSumAmount + "/OV/0/" + null);
                }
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

    private void createOrderCheck() {
        // Relies on getData() having loaded at least one item; a tap before the data arrives
        // is ignored.
        if (mAdapter.getData().isEmpty()) {
            return;
        }
        ConfirmOrderBaseModel baseModel = mAdapter.getData().get(0).baseModel;
        // With no default address the flow stops before the order list is built.
        if (baseModel.defaultaddress == null) {
            CustomToast.showToastCenter(getBaseContext(), "请选择地址", Toast.LENGTH_SHORT);
            return;
        }
        // Builds the order list and validates the comment lengths before checking canCommit
        ArrayList<TempOrderModel> tempOrderModels = getTempOrderModels();
        if (!canCommit) {
            CustomToast.showToast(getBaseContext(), "留言长度最长为100", Toast.LENGTH_SHORT);
        } else {
            // Gson serialises TempOrderModel by its field names, so the request carries keys such
            // as detailrnumber and bdconment.
            String needBuy = new Gson().toJson(tempOrderModels);
            ShopModel shopModel = GlobalModel.getInstance().getUserModel(getBaseContext()).glShop;
            // isBill, from the base class, is passed as the invoice flag. The invoice title is the
            // shop's company name, and the invoice place joins the province, area and address
            // strings with no separator.
            createOrder(needBuy, baseModel.defaultaddress.addid, uvid, isBill, shopModel.spcompany, shopModel.agprovincename + shopModel.spareaname + shopModel.agareaname + shopModel.spaddress);
        }
    }

    /**
     * Row sent to the order API; its public fields form the JSON payload. Two constructor
     * parameters fill fields with other names: editnum fills detailrnumber and pdcode fills
     * bdconment.
     */
    public class TempOrderModel {
        public int pdid;
        public int skuid;
        public int detailrnumber;
        public String bdconment;
        public String cartid;
        public double detailtotal;
        public double pfprice;

        public TempOrderModel(int pdid, int skuid, int editnum, String pdcode, String cartid, double skutotalprice, double pfprice) {
            this.pdid = pdid;
            this.skuid = skuid;
            this.detailrnumber = editnum;
            this.bdconment = pdcode;
            this.cartid = cartid;
            this.detailtotal = skutotalprice;
            this.pfprice = pfprice;
        }

    }
}
