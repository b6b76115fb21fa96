/*
 * Shows the shopping cart ("进货单") as a list of typed rows in a ShopCartAdapter, with totals, a
 * check-all box and a bottom button that switches between checkout and delete. When logged in,
 * onStart loads the cart through ShoppingClient.cartList, and updateShopCart puts the result into
 * the adapter. A quantity change or check change is sent to the server one item at a time through
 * updateCheckCount. Totals come from the local check-all loop or from a ShopcartMessageEvent
 * received over EventBus. The text on tvEdit stores the edit mode that updateOp reads, and every
 * request subscription is passed to addCancelRequest.
 */
package com.cyrofen.mkshop.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.MainActivity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.adapter.ShopCartAdapter;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.RShopCartModel;
import com.cyrofen.mkshop.model.ShopCartSkuModel;
import com.cyrofen.mkshop.model.ShopcartMessageEvent;
import com.cyrofen.mkshop.model.TempCartModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.banner.StatusBarUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

//进货单
public class PurchasesFragment extends BaseFragment {

    /**
     * These view fields stay null until ButterKnife.bind runs in onNewCreateView.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.all_totalprice)
    TextView allTotalprice;
    @BindView(R.id.tv_all_profit)
    TextView tvAllProfit;
    @BindView(R.id.tv_op)
    TextView tvOp;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.cb_checkall)
    CheckBox cbCheckall;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ll_money_show)
    LinearLayout llMoneyShow;
    /**
     * The adapter's data list is the only copy of the cart here. Totals, checkout items and delete
     * ids are all read from it.
     */
    private ShopCartAdapter mAdapter;
    /**
     * Number of checked units shown as "结算(n)". It is set by the check-all loop or by an incoming
     * event.
     */
    private int mTotalCount = 0;//总数量
    /**
     * In edit mode, this flag decides whether the delete button is enabled.
     */
    private boolean isHaveCheck = false;//是否有被选中的

    public static PurchasesFragment newInstance() {
        PurchasesFragment fragment = new PurchasesFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchases, container, false);
        setTopMarginForStatus(view);
        // Binding must happen before initRecyclerView, which uses rvContent and errorLayout.
        ButterKnife.bind(this, view);
        initRecyclerView();
        // Inside MainActivity the back button is hidden. In any other host it finishes the
        // activity.
        if (getActivity() instanceof MainActivity) {
            tvBack.setVisibility(View.GONE);
        }
        // Registration is paired with unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so the two calls must stay paired with the view's lifecycle.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // With login status "-1" no request is sent, and the error layout shows the type that
        // GlobalModel picks.
        if (!GlobalModel.loginStatus(getContext()).equals("-1")) {
            cartData();
        } else {
            errorLayout.setErrorType(GlobalModel.getErrorType(getContext()));
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new ShopCartAdapter(new ArrayList<RShopCartModel>());
        rvContent.setLayoutManager(manager);
        rvContent.setAdapter(mAdapter);
        mAdapter.setOnUpdateLinstener(new ShopCartAdapter.OnUpdateLinstener() {
            @Override
            public void updateNow(ShopCartSkuModel skuModel) {
                // notifyDataSetChanged during scrolling or layout can throw, so the refresh is
                // skipped then. When it is skipped, the server update below is skipped too.
                if (rvContent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !rvContent.isComputingLayout()) {
                    mAdapter.notifyDataSetChanged();

                    // A null sku means only the list is redrawn and nothing is sent.
                    if (skuModel != null) {
                        updateCartNumber(new UpdateModel(skuModel.cartid, skuModel.cartnumber, skuModel.ischeck));
                    }
                }
            }
        });
        rvContent.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_buy_sub:
                        ShopCartSkuModel skuModel = mAdapter.getData().get(i).shopCartSkuModel;
                        // subCart changes the row's count in place before the new count is sent.
                        // The local value is not rolled back if the request fails.
                        skuModel.subCart();
                        updateCartNumber(new UpdateModel(skuModel.cartid, skuModel.cartnumber, skuModel.ischeck));
                        break;
                    case R.id.tv_clean:
                        // Deletes the cart ids of every type-7 row from position i to the end, as
                        // gathered by getCleanIds.
                        cartDel(getCleanIds(i));
                        break;
                    case R.id.tv_buy_add:
                        skuModel = mAdapter.getData().get(i).shopCartSkuModel;
                        skuModel.addCart();
                        updateCartNumber(new UpdateModel(skuModel.cartid, skuModel.cartnumber, skuModel.ischeck));
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });

        errorClick();
    }

    private void errorClick() {
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error layout shows loading and loads the cart again.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                cartData();
            }
        });
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    private void updateCartNumber(UpdateModel updateModel) {
        // The update goes as a one-element JSON array, e.g.
        // [{"cartid":12,"cartnumber":3,"ischeck":"1"}]. A success response is ignored, a server
        // failure toasts the server's message and an exception toasts the network error string.
        ArrayList<UpdateModel> arr = new ArrayList<>();
        arr.add(updateModel);
        String data = new Gson().toJson(arr);
        Subscription subscription = ShoppingClient.updateCheckCount(data, new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    @Override
    public void onResume() {
        StatusBarUtil.setStatusColor(getActivity());
        super.onResume();
        // The page start and end calls must pair between onResume and onPause for the page-time
        // count to be recorded.
        MobclickAgent.onPageStart("进货单");
        MobclickAgent.onResume(getContext());          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进货单"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(getContext());
    }

    /**
     * The whole cart is replaced from the server response. onFailed leaves the list unchanged, and
     * onException shows NETWORK_ERROR.
     */
    private void cartData() {
        Subscription subscription = ShoppingClient.cartList(new OnRequestCallback<ArrayList<RShopCartModel>>() {
            @Override
            protected void onResponse(ArrayList<RShopCartModel> data) {
                updateShopCart(data);
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }

    private void cartDel(String cartids) {
        // Loading shows first. A successful delete returns the new cart, which replaces the list,
        // and then the "cartnum" broadcast is sent.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription subscription = ShoppingClient.cartDel(cartids, new OnRequestCallback<ArrayList<RShopCartModel>>() {
            @Override
            protected void onResponse(ArrayList<RShopCartModel> data) {
                updateShopCart(data);
                sendShopcart();
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }

    private void updateShopCart(ArrayList<RShopCartModel> data) {
        // With an empty cart the bottom bar is removed, while the edit button goes INVISIBLE and
        // keeps its space in the header.
        if (data.size() > 0) {
            tvEdit.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.GONE);
        }
        mAdapter.setNewData(data);
        mAdapter.update(3);
        // A fresh empty view is inflated and set on every update.
        mAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        // The parent is passed so layout params resolve, but the view is not attached there. The
        // adapter shows it when the list is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopcart_empty, ((ViewGroup) rvContent.getParent()), false);
        return view;
    }

    @OnClick({R.id.tv_back, R.id.tv_edit, R.id.tv_op, R.id.cb_checkall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                getActivity().finish();
                break;
            case R.id.tv_edit:
                updateEdit();
                break;
            case R.id.tv_op:
                // The mode is read from the button's own text, which updateOp sets to "结算(n)" or
                // "删除".
                if (tvOp.getText().toString().contains("结算")) {
                    ArrayList<TempCartModel> tempCartModels = getTempCartModels();
                    // A null result means a checked SKU is below its minimum. A toast has already
                    // been shown and checkout stops.
                    if (tempCartModels != null) {
                        // The route carries the checked items as JSON in the path, followed by
                        // "/1/" and 0.
                        Routers.open(getContext(), "cyrofen://check_order/" + new Gson().toJson(tempCartModels) + "/1/" + 0);
                    }
                } else {
                    //删除
                    cartDel(getNeedDelIds());
                }
                break;
            case R.id.cb_checkall:
                // Check-all recomputes the totals from every row. Checking sums the SKU rows, and
                // unchecking leaves all three sums at 0.
                int totalCount = 0;
                double totalMoney = 0;
                double totalBrandMoney = 0;//品牌选货价
                if (cbCheckall.isChecked()) {
                    for (RShopCartModel model : mAdapter.getData()) {
                        switch (model.getItemType()) {
                            case 1:
                                model.shopCartBrandModel.ischeck = "1";
                                //计算总数和总价格
                                double[] temp = model.shopCartBrandModel.getCartnumber();
                                model.shopCartBrandModel.totalCount = (int) temp[0];
                                model.shopCartBrandModel.totalMoney = temp[1];
                                break;
                            case 2:
                                model.shopCartProductModel.ischeck = "1";
                                break;
                            case 3:
                                model.shopCartSkuModel.ischeck = "1";
                                if (model.shopCartSkuModel.ischeck.equals("1")) {
                                    totalCount += model.shopCartSkuModel.cartnumber;
                                    double totalMoqPrice = model.shopCartSkuModel.getPriceForMoq(model.shopCartSkuModel.cartnumber);
                                    if (totalMoqPrice == -1) {
                                        totalMoqPrice = model.shopCartSkuModel.shprice;
                                    }
                                    totalMoney = NumberUtil.add(totalMoney, NumberUtil.multiply(totalMoqPrice, model.shopCartSkuModel.cartnumber));//商户价
                                    totalBrandMoney = NumberUtil.add(totalBrandMoney, NumberUtil.multiply(model.shopCartSkuModel.bdprice, model.shopCartSkuModel.cartnumber));//品牌价
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    for (RShopCartModel model : mAdapter.getData()) {
                        switch (model.getItemType()) {
                            case 1:
                                model.shopCartBrandModel.ischeck = "0";
                                model.shopCartBrandModel.totalMoney = 0;
                                model.shopCartBrandModel.totalCount = 0;
                                break;
                            case 2:
                                model.shopCartProductModel.ischeck = "0";
                                break;
                            case 3:
                                model.shopCartSkuModel.ischeck = "0";
                                break;
                            default:
                                break;
                        }
                    }
                }
                mTotalCount = totalCount;
                isHaveCheck = cbCheckall.isChecked();
                updateOp();
                allTotalprice.setText("合计:" + StringUtil.moneyFormat(totalMoney));
                // After unchecking, both sums are 0, so 0/0 is NaN, which Math.round turns into 0,
                // and 0% is shown.
                tvAllProfit.setText(String.format("(不含运费,预计获得利润率:%d%%)", Math.round((totalBrandMoney - totalMoney) / totalMoney * 100)));
                // The whole list is redrawn so every row's checkbox matches the new state.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void updateEdit() {
        // The label toggles between "编辑" and "完成", and updateOp reads it as the edit mode.
        if (tvEdit.getText().toString().equals("编辑")) {
            tvEdit.setText("完成");
        } else {
            tvEdit.setText("编辑");
        }
        updateOp();
    }

    /**
     * 更新结算或删除按钮
     */
    private void updateOp() {
        // In edit mode, delete is enabled only if something is checked and the cart is not empty.
        // Otherwise checkout is enabled only when mTotalCount is above 0.
        if (tvEdit.getText().toString().equals("完成")) {
            //可以删除
            tvOp.setBackgroundResource(R.drawable.shopcart_op_bg2);
            llMoneyShow.setVisibility(View.INVISIBLE);
            tvOp.setText("删除");
            tvOp.setEnabled(isHaveCheck);
            if (mAdapter.getData().size() == 0) {
                tvOp.setEnabled(false);
            }
        } else {
            llMoneyShow.setVisibility(View.VISIBLE);
            tvOp.setBackgroundResource(R.drawable.shopcart_op_bg1);
            tvOp.setText("结算(" + mTotalCount + ")");
            if (mTotalCount == 0) {
                tvOp.setEnabled(false);
            } else {
                tvOp.setEnabled(true);
            }
        }
    }

    /**
     * The totals and profit percentage arrive already computed in the event, and this method only
     * mirrors them into the bar. Delivery runs on the main thread because views are changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopcartMessageEvent event) {
        cbCheckall.setChecked(event.isAllCheck);

        // An empty cart always leaves check-all unchecked, whatever the event says.
        if (mAdapter.getData().size() == 0) {
            cbCheckall.setChecked(false);
        }
        mTotalCount = event.allTotalCount;
        isHaveCheck = event.isHaveCheck;
        updateOp();
        allTotalprice.setText("合计:" + StringUtil.moneyFormat(event.allTotalMoney));
        tvAllProfit.setText(String.format("(不含运费,预计获得利润率:%d%%)", event.percentage));
    }

    @NonNull
    private ArrayList<TempCartModel> getTempCartModels() {
        ArrayList<TempCartModel> cartsModels = new ArrayList<>();
        UserModel user = GlobalModel.getInstance().getUserModel(getContext());

        for (RShopCartModel shopCartModel : mAdapter.getData()) {
            if (shopCartModel.getItemType() == 3) {
                ShopCartSkuModel skuModel = shopCartModel.shopCartSkuModel;
                if (skuModel.cartnumber > 0 && skuModel.ischeck.equals("1")) {
                    // If moqList has entries its first moq is the minimum. Otherwise the SKU's own
                    // moq field is used.
                    if (skuModel.moqList != null && skuModel.moqList.size() > 0) {
                        if (skuModel.cartnumber < skuModel.moqList.get(0).moq) {
                            Toast.makeText(getContext(), "至少选择" + skuModel.moqList.get(0).moq + skuModel.pdunit, Toast.LENGTH_SHORT).show();
                            return null;
                        }
                    } else {
                        if (skuModel.cartnumber < skuModel.moq) {
                            Toast.makeText(getContext(), "至少选择" + skuModel.moq + skuModel.pdunit, Toast.LENGTH_SHORT).show();
                            return null;
                        }
                    }
                    // The last argument is always the empty string here.
                    cartsModels.add(new TempCartModel(user.thrid, skuModel.brid, skuModel.pdid, skuModel.skuid, skuModel.cartnumber, skuModel.cartid, skuModel.ischeck, skuModel.subskuids, ""));
                }
            }
        }
        return cartsModels;
    }

    /**
     * At least one type-7 row must exist at or after i, because the trailing comma is removed
     * without a check. Example: type-7 rows with cartids 4 and 9 after i give "4,9".
     */
    public String getCleanIds(int i) {
        StringBuilder sb = new StringBuilder();
        for (int m = i; m < mAdapter.getData().size(); m++) {
            RShopCartModel cartModel = mAdapter.getData().get(m);
            if (cartModel.getItemType() == 7) {
                sb.append(cartModel.shopCartProductModel.cartid);
                sb.append(",");
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * 获取需要删除的id值
     */
    public String getNeedDelIds() {

        StringBuilder sb = new StringBuilder();
        for (RShopCartModel cartModel : mAdapter.getData()) {
            if (cartModel.getItemType() == 3) {
                if (cartModel.shopCartSkuModel.ischeck.equals("1")) {
                    sb.append(cartModel.shopCartSkuModel.cartid);
                    sb.append(",");
                }
            }
        }
        // Any appended id leaves at least two characters, so this trims the trailing comma. With
        // nothing checked, the result is "".
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * The broadcast has only the action "cartnum" and no extras. It signals that the cart changed
     * after a delete.
     */
    private void sendShopcart() {
        Intent intent = new Intent();
        intent.setAction("cartnum");
        getContext().sendBroadcast(intent);
    }

    /**
     * Gson turns an UpdateModel into the JSON sent to updateCheckCount, and the field names become
     * the JSON keys.
     */
    public class UpdateModel {
        public int cartid;
        public int cartnumber;
        public String ischeck;

        public UpdateModel(int cartid, int cartnumber, String ischeck) {

            this.cartid = cartid;
            this.cartnumber = cartnumber;
            this.ischeck = ischeck;
        }
    }
}
