/*
 * Bottom-sheet dialog where the user sets a quantity for each SKU of one product, then buys at
 * once or adds to the cart. The ProductModel and a mode arrive through the arguments. onCreateView
 * turns a single-SKU product into a one-row list, builds the SKUAdapter over the model's SKU list,
 * and updateUI sets visibility, image and price range. The adapter and EventBus events change
 * buyCount on the shared SKUModel objects, and updateBottomInfo re-sums count and price from them.
 * The buttons turn rows with a positive buyCount into TempCartModel entries after per-row minimum
 * checks.
 */
package com.cyrofen.mkshop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.fragment.adapter.SKUAdapter;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.MessageEventModel;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.model.SKUModel;
import com.cyrofen.mkshop.model.TempCartModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.AnimationUtils;
import com.cyrofen.mkshop.util.DensityUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SKU_1Fragment extends BottomDialogFragment {

    private static final String PRODUCT             = "product";
    @BindView(R.id.tv_add2shopcart)
    TextView tvAdd2shopcart;
    @BindView(R.id.tv_buy_immediately)
    TextView tvBuyImmediately;
    @BindView(R.id.tv_product_price_range)
    TextView tvProductPriceRange;
    @BindView(R.id.tv_product_img)
    ImageView tvProductImg;
    @BindView(R.id.rv_product_sku)
    RecyclerView rvProductSku;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.cb_mixturebuy)
    CheckBox cbMixturebuy;
    /**
     * Total units over all SKUs, recomputed by updateBottomInfo and read by the buy-now mixture
     * check.
     */
    private int count;

    private ProductModel mProductModel;
    private SKUAdapter   skuAdapter;
    /**
     * Static, so it is shared by every instance: newInstance sets it and onDestroyView clears it.
     */
    public static boolean isShow = false;


    public static SKU_1Fragment newInstance(ProductModel product, int type) {
        isShow = true;
        SKU_1Fragment fragment = new SKU_1Fragment();
        Bundle args = new Bundle();
        args.putSerializable(PRODUCT, product);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProductModel = (ProductModel) getArguments().getSerializable(PRODUCT);
            // The mode used by updateUI: 0 shows both buttons, 1 hides buy-now and the mixture
            // checkbox, and 2 hides add-to-cart. Other values change neither button.
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.fragment_sku_1, container, false);
        AnimationUtils.slideToUp(view);
        ButterKnife.bind(this, view);
        // For sku_type 1 the single SKU sits in skuONE, not skuModels. It is labeled, given a
        // starting count and appended, and the empty check stops a second append when the view is
        // recreated over the same model.
        switch (mProductModel.sku_type) {
            case 1:
                if (mProductModel.skuModels.size() == 0) {
                    mProductModel.skuONE.skuname = "数量";
                    // The count resets to the first MOQ only while buyCount is not above stock.
                    // For example, buyCount 0, stock 10 and first moq 5 give 5, while buyCount 12
                    // with stock 10 is left as is. moqList needs at least one entry.
                    if (mProductModel.skuONE.buyCount <= mProductModel.skuONE.stock) {
                        mProductModel.skuONE.buyCount = mProductModel.skuONE.moqList.get(0).moq;
                    }
                    mProductModel.skuModels.add(mProductModel.skuONE);
                }
                break;
            default:
                break;
        }
        initRecyclerView();
        updateUI();
        // Registered here and unregistered in onDestroyView, so events only reach a live view.
        EventBus.getDefault().register(this);

        // Added after the first updateUI, so that call's setChecked does not fire it.
        cbMixturebuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mProductModel.setMixtureBuy(isChecked);
                skuAdapter.notifyDataSetChanged();
                updateUI();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        isShow = false;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductSku.setLayoutManager(manager);
        boolean isSingleSku = mProductModel.sku_type == 1;
        skuAdapter = new SKUAdapter(mProductModel.getSkuModels(),
                mProductModel.getScfexcess(),
                mProductModel.maxBuy,
                isSingleSku);
        rvProductSku.setAdapter(skuAdapter);
        skuAdapter.setOnNotifyListener(new SKUAdapter.OnNotifyListener() {
            @Override
            public void notifyView() {
                // RecyclerView throws if notifyDataSetChanged is called while it scrolls or
                // computes a layout, so the refresh is skipped then.
                if (rvProductSku.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                        !rvProductSku.isComputingLayout()) {
                    skuAdapter.notifyDataSetChanged();
                }
            }
        });
        ViewGroup.LayoutParams params = rvProductSku.getLayoutParams();
        // Two or more SKUs cap the list at 150dp so it scrolls; a single row keeps the layout
        // height.
        if (mProductModel.getSkuModels().size() >= 2) {
            params.height = DensityUtil.dip2px(getContext(), 150);
        }
    }

    private void updateUI() {
        // Nothing hides the help text when isShow is false, so the layout default applies.
        if (mProductModel.isShow) {
            tvHelp.setVisibility(View.VISIBLE);
            tvHelp.setText(mProductModel.getZcHelp());
        }
        if (mProductModel.isShowMixtureBuy()) {
            cbMixturebuy.setVisibility(View.VISIBLE);
            // Mode 1 forces mixture buy off, and the switch below hides the checkbox, so
            // add-to-cart stays enabled.
            if (type == 1) {
                mProductModel.setMixtureBuy(false);
            }
            // setChecked fires the listener only on a change, and the nested updateUI sets the
            // same value, so the loop ends after one round.
            cbMixturebuy.setChecked(mProductModel.isMixtureBuy());
        } else {
            cbMixturebuy.setVisibility(View.GONE);
        }
        cbMixturebuy.setText(mProductModel.getMixtureHelp());
        switch (type) {
            case 0:
                // Add-to-cart is disabled while mixture buy is on, leaving buy-now as the only way
                // to place a mixed order.
                tvAdd2shopcart.setEnabled((!mProductModel.isMixtureBuy()));
                break;
            case 1:
                tvBuyImmediately.setVisibility(View.GONE);
                cbMixturebuy.setVisibility(View.GONE);
                tvAdd2shopcart.setEnabled((!mProductModel.isMixtureBuy()));
                break;
            case 2:
                tvAdd2shopcart.setVisibility(View.GONE);
                break;
        }
        // stableKey uses the same string as the request, so Picasso's cache key matches the loaded
        // image.
        Picasso.with(getContext())
                .load("https://3.shop.example/downurl.json?key=" + mProductModel.img)
                .stableKey("https://3.shop.example/downurl.json?key=" + mProductModel.img)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(tvProductImg);

        tvProductPriceRange.setText(mProductModel.getPriceRange());
        updateBottomInfo();
    }

    /**
     * 当刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventModel event) {
        // Delivered on the main thread when a MessageEventModel is posted. The totals always
        // refresh; the list refreshes only when idle.
        updateBottomInfo();
        if (rvProductSku.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                !rvProductSku.isComputingLayout()) {
            skuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新底部购物车和价格等信息
     */
    private void updateBottomInfo() {
        count = 0;
        float totalPrice = 0.0f;
        // Each SKU adds buyCount times its price at that count. For example, 3 units at 2.5 and 10
        // at 1.8 give count 13 and a total of 7.5 + 18 = 25.5.
        for (SKUModel skuModel : mProductModel.getSkuModels()) {
            count += skuModel.buyCount;
            double priceForMoq = skuModel.getPriceForMoq(skuModel.buyCount);
            totalPrice += skuModel.buyCount * priceForMoq;
        }
        tvTotalCount.setText("共" + count + mProductModel.unit);
        tvTotalPrice.setText(StringUtil.moneyFormat(totalPrice));
    }


    private ArrayList<SKUModel> getTestData() {
        ArrayList<SKUModel> lists = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            lists.add(new SKUModel());
        }
        return lists;
    }

    @OnClick({R.id.tv_buy_immediately, R.id.iv_close, R.id.tv_add2shopcart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_immediately:
                ArrayList<TempCartModel> tempCartModels = getTempCartModels();
                // Null means a row failed its minimum and a toast was already shown, so nothing
                // else happens.
                if (tempCartModels != null) {
                    if (tempCartModels.size() == 0) {
                        CustomToast.showToastCenter(getContext(), R.string.sku_buy_empty,
                                Toast.LENGTH_SHORT);
                        return;
                    }
                    if (!mProductModel.isZcCanBuy()) {
                        CustomToast.showToastCenter(getContext(), mProductModel.getZcHelp(),
                                Toast.LENGTH_SHORT);
                        return;
                    }
                    // A mixed buy needs the total over all SKUs to reach the default MOQ. For
                    // example, with a default of 10, 4 + 3 units block the order.
                    if (mProductModel.isMixtureBuy && count < mProductModel.getDefaultMoq()) {
                        CustomToast.showToastCenter(getContext(), mProductModel.getMixtureHelp(),
                                Toast.LENGTH_SHORT);
                        return;
                    }

                    // isShow picks the route. One passes the cart JSON as a query parameter with
                    // scfid; the other passes it as a path segment followed by 0 and the mix
                    // status. The list is built again for each route, so its checks run again.
                    if (mProductModel.isShow) {
                        RouterUtil.open(getContext(), "cyrofen://zccheckorder" + "?" +
                                "info=" + new Gson().toJson(getTempCartModels()) +
                                "&scfid=" + mProductModel.scfid
                        );
                    } else {
                        Routers.open(getContext(), "cyrofen://check_order/" +
                                new Gson().toJson(getTempCartModels())
                                + "/0" + "/" + mProductModel.mixstatus());
                    }
                    close();
                }
                break;
            case R.id.iv_close:
                close();
                break;
            case R.id.tv_add2shopcart:
                ArrayList<TempCartModel> cartsModels = getTempCartModels();
                if (cartsModels != null) {
                    if (cartsModels.size() == 0) {
                        CustomToast.showToastCenter(getContext(),
                                R.string.sku_buy_empty, Toast.LENGTH_SHORT);
                        return;
                    }
                    // Unlike buy-now, this path skips the ZC and mixture checks and relies on the
                    // button being disabled while mixture buy is on.
                    addShopCart(new Gson().toJson(cartsModels));
                }
                break;
        }
    }

    @NonNull
    private ArrayList<TempCartModel> getTempCartModels() {
        ArrayList<TempCartModel> cartsModels = new ArrayList<>();
        for (SKUModel skuModel :
                mProductModel.getSkuModels()) {
            // Rows with zero buyCount are skipped, so an all-zero selection gives an empty list,
            // which callers report as nothing chosen.
            if (skuModel.buyCount > 0) {
                // pdtype "0" rows validate through checkCount and report the first MOQ with its
                // pdunit. Other rows compare buyCount with getMoq and report unit.
                if (mProductModel.pdtype.equals("0")) {
                    if (!skuModel.checkCount()) {
                        Toast.makeText(getContext(), "最少购买" + skuModel.moqList.get(0).moq
                                + skuModel.moqList.get(0).pdunit, Toast.LENGTH_SHORT).show();
                        return null;
                    }
                } else {
                    if (skuModel.buyCount < skuModel.getMoq()) {
                        Toast.makeText(getContext(), "最少购买" + skuModel.getMoq()
                                + skuModel.unit, Toast.LENGTH_SHORT).show();
                        return null;
                    }
                }
                UserModel user = GlobalModel.getInstance().getUserModel(getContext());
                cartsModels.add(new TempCartModel(user.thrid,
                        mProductModel.brid,
                        mProductModel.pdid,
                        skuModel.skuid,
                        skuModel.buyCount,
                        skuModel.subskuids,
                        mProductModel.mixstatus(),
                        mProductModel.pdtype
                ));
            }
        }
        return cartsModels;
    }

}
