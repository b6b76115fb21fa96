/*
 * Shows a bottom dialog where the user sets quantities for a product's SKU groups, then either
 * adds them to the cart or goes to checkout. Each top-level SKU group gets one tab title in the
 * MagicIndicator and one ViewPager page, and each page is given that group's sub-SKU list from the
 * shared ProductModel. Any MessageEventModel makes updateBottomInfo recount the sub-SKU buyCount
 * values, total the price and refresh the tab badges. When a button is tapped, getTempCartModels
 * turns each sub-SKU with a positive count into a TempCartModel, and the list is serialized with
 * Gson for a router URL or for addShopCart.
 */
package com.cyrofen.mkshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.MessageEventModel;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.model.SKUModel;
import com.cyrofen.mkshop.model.TempCartModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.AnimationUtils;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SKU_2Fragment extends BottomDialogFragment {
    private static final String PRODUCT = "product";
    @BindView(R.id.tv_product_price_range)
    TextView tvProductPriceRange;
    @BindView(R.id.tv_product_img)
    ImageView tvProductImg;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_sku)
    ViewPager vpSku;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_add2shopcart)
    TextView tvAdd2shopcart;
    @BindView(R.id.tv_buy_immediately)
    TextView tvBuyImmediately;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.cb_mixturebuy)
    CheckBox cbMixturebuy;
    private ProductModel mProductModel;
    /**
     * Static, so every instance shares it: newInstance sets it true and any instance's
     * onDestroyView sets it false.
     */
    public static boolean isShow;
    /**
     * Top-level SKU groups of the product; entry i matches page i in lists and tab i in the
     * indicator.
     */
    private List<SKUModel> mTitleDataList;
    private List<BaseFragment> lists;
    /**
     * Total units across all sub-SKUs as of the last updateBottomInfo; the buy-immediately check
     * compares it with the default MOQ when mixture buy is on.
     */
    private int count;
    /**
     * Kept as a field so the checkbox listener and updateBottomInfo can rebuild the tab titles
     * after counts change.
     */
    CommonNavigatorAdapter adapter;


    /**
     * type picks the button layout in updateUI: 0 shows both actions, 1 hides buy-immediately and
     * the mixture checkbox, and 2 hides add-to-cart.
     */
    public static SKU_2Fragment newInstance(ProductModel productModel, int type) {
        isShow = true;
        SKU_2Fragment fragment = new SKU_2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRODUCT, productModel);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProductModel = (ProductModel) getArguments().getSerializable(PRODUCT);
            type = getArguments().getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sku2, container, false);
        ButterKnife.bind(this, view);
        AnimationUtils.slideToUp(view);
        // Order matters: initData fills mTitleDataList, which initViewPager and initIndicator both
        // read, and initIndicator creates the adapter that updateUI reaches through
        // updateBottomInfo.
        initData();
        initViewPager();
        initIndicator();
        updateUI();
        ViewPagerHelper.bind(magicIndicator, vpSku);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its views are bound.
        EventBus.getDefault().register(this);
        // The listener is attached after the first updateUI, so that call's setChecked cannot fire
        // it; inside the listener, updateUI sets the same checked value, so the listener does not
        // run again.
        cbMixturebuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mProductModel.setMixtureBuy(b);
                // lists holds one page per entry of mTitleDataList, so the same index is valid for
                // both; each page is asked to refresh after the mixture mode changes.
                for (int i = 0; i < mTitleDataList.size(); i++) {
                    lists.get(i).doSomething(true);
                }
                updateUI();
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    private void updateUI() {
        Log.e("tag", mProductModel.isShow + "");
        if (mProductModel.isShow) {
            tvHelp.setVisibility(View.VISIBLE);
            tvHelp.setText(mProductModel.getZcHelp());
        }
        if (mProductModel.isShowMixtureBuy()) {
            cbMixturebuy.setVisibility(View.VISIBLE);
            // With type 1 the checkbox is hidden further down, so mixture mode is forced off
            // before the box state is set.
            if (type == 1) {
                mProductModel.setMixtureBuy(false);
            }
            cbMixturebuy.setChecked(mProductModel.isMixtureBuy());
        } else {
            cbMixturebuy.setVisibility(View.GONE);
        }
        cbMixturebuy.setText(mProductModel.getMixtureHelp());
        switch (type) {
            case 0:
                // Add-to-cart is disabled while mixture buy is on and enabled otherwise.
                tvAdd2shopcart.setEnabled(mProductModel.isMixtureBuy ? false : true);
                break;
            case 1:
                tvBuyImmediately.setVisibility(View.GONE);
                cbMixturebuy.setVisibility(View.GONE);
                tvAdd2shopcart.setEnabled(mProductModel.isMixtureBuy ? false : true);
                break;
            case 2:
                tvAdd2shopcart.setVisibility(View.GONE);
                break;
        }
        // The image URL is built from the product's img key, and the same string is given to
        // Picasso as its stable cache key.
        Picasso.with(getContext()).load("https://img.shop.example/downurl.json?key=" + mProductModel.img).stableKey("https://img.shop.example/downurl.json?key=" + mProductModel.img).fit().placeholder(R.drawable.image_place_holder).into(tvProductImg);
        // updateBottomInfo runs last so the totals and tab badges match the current counts when
        // the dialog first appears.
        tvProductPriceRange.setText(mProductModel.getPriceRange());
        updateBottomInfo();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        isShow = false;
    }

    private void initData() {
        mTitleDataList = mProductModel.getSkuModels();
    }

    private void initViewPager() {
        lists = new ArrayList<>();
        for (int i = 0; i < mTitleDataList.size(); i++) {
            // Each page receives the sub-SKU list of its own group, together with the product's
            // scfexcess and maxBuy values.
            lists.add(SKUItemFragment.newInstance(mProductModel.getSkuModels().get(i).skus, mProductModel.getScfexcess(), mProductModel.maxBuy, true));
        }
        vpSku.setAdapter(new CollectFragmentPagerAdapter(getChildFragmentManager(), lists));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of an exception.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                View customLayout = LayoutInflater.from(context).inflate(R.layout.sku_count, null);

                final TextView textCount = (TextView) customLayout.findViewById(R.id.tv_count);
                final TextView textTitle = (TextView)customLayout.findViewById(R.id.tv_title);
                textTitle.setText(mTitleDataList.get(index).skuname);
                Log.e("buycount", mTitleDataList.get(index).buyCount+"");
                // The badge shows the group's buyCount, which updateBottomInfo recomputes as the
                // sum of its sub-SKUs.
                textCount.setText(mTitleDataList.get(index).buyCount + "");
                commonPagerTitleView.setContentView(customLayout);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab turns its title and count orange; onDeselected returns
                        // both to the normal text color.
                        textCount.setTextColor((context.getResources().getColor(R.color.mk_orange)));
                        textTitle.setTextColor((context.getResources().getColor(R.color.mk_orange)));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textCount.setTextColor((context.getResources().getColor(R.color.mk_text1)));
                        textTitle.setTextColor((context.getResources().getColor(R.color.mk_text1)));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the position captured when this title view was built, so a tap
                        // moves the pager to that group.
                        vpSku.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.mk_orange));
                indicator.setMode(1);
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }


    @OnClick({R.id.tv_buy_immediately, R.id.iv_close, R.id.tv_add2shopcart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_immediately:
                ArrayList<TempCartModel> tempCartModels = getTempCartModels();
                // null means a sub-SKU failed its minimum-quantity check, and getTempCartModels
                // has already shown a toast.
                if (tempCartModels == null) return;
                if (tempCartModels.size() == 0) {
                    CustomToast.showToastCenter(getContext(), R.string.sku_buy_empty, Toast.LENGTH_SHORT);
                } else {
                    if(!mProductModel.isZcCanBuy()){
                        CustomToast.showToastCenter(getContext(),mProductModel.getZcHelp(), Toast.LENGTH_SHORT);
                        return;
                    }
                    // In mixture mode the whole order must reach the product's default MOQ,
                    // because getTempCartModels skips the per-sub-SKU check; count holds the total
                    // from the last updateBottomInfo.
                    if (mProductModel.isMixtureBuy && count < mProductModel.getDefaultMoq()) {
                        CustomToast.showToastCenter(getContext(), mProductModel.getMixtureHelp(), Toast.LENGTH_SHORT);
                        return;
                    }

                    // The product's isShow flag picks the route: the first passes the cart JSON as
                    // the info query plus scfid, and the second puts the JSON in the path,
                    // followed by 0 and mixstatus.
                    if(mProductModel.isShow) {
                        RouterUtil.open(getContext(), "cyrofen://zccheckorder?info=" + new Gson().toJson(getTempCartModels())
                                + "&scfid=" + mProductModel.scfid);
                    } else {
                        Routers.open(getContext(), "cyrofen://check_order/" + new Gson().toJson(getTempCartModels()) + "/0/" + mProductModel.mixstatus());
                    }
                    close();
                }
                break;
            case R.id.iv_close:
                close();
                break;
            case R.id.tv_add2shopcart:
                ArrayList<TempCartModel> cartsModels = getTempCartModels();
                if (cartsModels == null) {
                    return;
                }
                if (cartsModels.size() == 0) {
                    CustomToast.showToastCenter(getContext(), R.string.sku_buy_empty, Toast.LENGTH_SHORT);
                } else {
                    // The chosen items go to addShopCart as one JSON array string.
                    String info = new Gson().toJson(cartsModels);
                    addShopCart(info);
                }
                break;
        }
    }

    @NonNull
    private ArrayList<TempCartModel> getTempCartModels() {
        ArrayList<TempCartModel> cartsModels = new ArrayList<>();
        // Walks every sub-SKU of every group; only sub-SKUs with buyCount above 0 become cart
        // items.
        for (SKUModel skuModel : mProductModel.getSkuModels()) {
            for (SKUModel subSkuModel : skuModel.skus) {
                if (subSkuModel.buyCount > 0) {
                    // Without mixture buy, each chosen sub-SKU must pass its own checkCount. The
                    // first failure shows the moq and pdunit of the first moqList entry and drops
                    // the whole list by returning null.
                    if (!mProductModel.isMixtureBuy && !subSkuModel.checkCount()) {
                        Toast.makeText(getContext(), "最少购买" + subSkuModel.moqList.get(0).moq + subSkuModel.moqList.get(0).pdunit, Toast.LENGTH_SHORT).show();
                        return null;
                    }

                    UserModel user = GlobalModel.getInstance().getUserModel(getContext());
                    // Each item carries the user's thrid, the brand and product ids, the sub-SKU
                    // id and count, subskuids, mixstatus and pdtype.
                    cartsModels.add(new TempCartModel(user.thrid, mProductModel.brid, mProductModel.pdid, subSkuModel.skuid, subSkuModel.buyCount, subSkuModel.subskuids, mProductModel.mixstatus(), mProductModel.pdtype));
                }
            }
        }
        return cartsModels;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventModel event) {
        // Any MessageEventModel, delivered on the main thread, recalculates the bottom bar and the
        // tab badges.
        updateBottomInfo();
    }

    private void updateBottomInfo() {
        // Totals are rebuilt from zero on every call, so repeated events never count a unit twice.
        count = 0;
        float totalPrice = 0f;
        for (SKUModel skuModel : mProductModel.getSkuModels()) {
            // Each group's buyCount is cleared and refilled as the sum of its sub-SKUs; for
            // example, sub counts 3 and 2 give the group 5.
            skuModel.buyCount = 0;
            for (SKUModel subSkuModel : skuModel.skus) {
                count += subSkuModel.buyCount;
                // The unit price depends on the quantity through getPriceForMoq; for example, 3
                // units at 10 and 2 units at 12 give count 5 and totalPrice 54.
                double priceForMoq = subSkuModel.getPriceForMoq(subSkuModel.buyCount);

                totalPrice += subSkuModel.buyCount * priceForMoq;

                skuModel.buyCount += subSkuModel.buyCount;

            }

        }
        // Posting rebuilds the tab titles on a later pass of the calling thread's looper, once the
        // counts above are final.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        // The count is shown followed by the product's unit.
        tvTotalCount.setText("共" + count + mProductModel.unit);
        tvTotalPrice.setText(StringUtil.moneyFormat(totalPrice));
    }

    private void sendShopcart() {
        Intent intent = new Intent();
        intent.setAction("cartnum");
        getContext().sendBroadcast(intent);
    }
}
