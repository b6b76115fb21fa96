/*
 * Shows one product group: a header with the group's image, type label, name, price, minimum
 * quantity and sub-product count, a list of its sub-products, and add-to-cart and buy-now buttons.
 * newInstance puts the group into the arguments, and onCreate reads it back. onNewCreateView then
 * builds the list and header and fetches the product detail into mProductModel. A button tap needs
 * that detail and a passing login check. It then fetches the detail again, replaces its price and
 * stock with the group's values and opens a SKU dialog for the chosen action. Between onStart and
 * onStop it listens on EventBus for checkbox changes and refreshes the header price.
 */
package com.cyrofen.mkshop.order.MatchCoubo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.fragment.SKU_1Fragment;
import com.cyrofen.mkshop.fragment.SKU_2Fragment;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class MatchCouboFragment extends BaseFragment {

    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String MATCH_COUBO = "match_coubo";

    /**
     * Null until onCreate reads the arguments; view creation and every handler dereference it.
     */
    private MatchCouboModel matchCouboModel;

    /**
     * These header views are looked up by hand in getHeadView, because they live in the header
     * layout and not in the fragment's bound view.
     */
    private ImageView ivImgLogo;
    private TextView tvflag;
    private TextView tvProductName;
    private TextView tvInPrice;
    private TextView tvMod;
    private TextView tvNum;
    private LinearLayout llProduct;
    private MatchCouboAdapter couboAdapter;

    @BindView(R.id.rv_coubo)
    RecyclerView rvCoubo;
    @BindView(R.id.tv_add_shopcart)
    TextView tvAddShopcart;
    @BindView(R.id.tv_buy_immediately)
    TextView tvBuyImmediately;
    /**
     * Set by the request a button tap starts and passed to the SKU dialog. mProductModel holds the
     * result of the first request and decides whether a tap does anything.
     */
    private ProductModel productModel;
    public ProductModel mProductModel;
    private double price;
    Unbinder unbinder;


    public MatchCouboFragment() {

    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mk_match_coubo_fragment, container, false);
        // Must be bound before initRecyclerView, which uses rvCoubo.
        ButterKnife.bind(this, view);
        // Must run before initView: getHeadView, called from here, assigns the header fields that
        // initView fills.
        initRecyclerView();
        initView();
        // Fetches the detail for the whole group; both buttons do nothing until it has arrived.
        getGoodDetail(String.valueOf(matchCouboModel.pdid));

        return view;
    }

    /**
     * Stores the result in mProductModel, which createOrder requires to be non-null; failures are
     * only logged.
     */
    private void getGoodDetail(String pdid) {
        Subscription subscription = ShoppingClient.goodDetail(pdid, "OS", "", new OnRequestCallback<ProductModel>() {
            @Override
            protected void onResponse(ProductModel data) {
                mProductModel = data;
                if (matchCouboModel != null) {
                    updateOp();

                }
            }

            @Override
            protected void onFailed(String code, String message) {
                Log.e("tag", message);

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

    private void updateOp() {
        if (productModel != null) {
            if (productModel.buy == 1) {
                opCanClick(true);
            } else {
                opCanClick(false);
            }
        }

    }

    private void opCanClick(boolean ok) {
        if (ok) {
            tvAddShopcart.setEnabled(true);
            tvBuyImmediately.setEnabled(true);

        } else {
            tvAddShopcart.setEnabled(true);
            tvBuyImmediately.setEnabled(true);
        }

    }

    /**
     * Fills the header from the group. The header views must already exist, so this runs after
     * initRecyclerView.
     */
    private void initView() {

        Picasso.with(getContext())
                .load("https://img.shop.example/downurl.json?key=" + matchCouboModel.img1)
                .stableKey("https://img.shop.example/downurl.json?key=" + matchCouboModel.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivImgLogo);
        // Only pdtype "1" and "2" set a label; any other value leaves the text from the layout.
        switch (matchCouboModel.pdtype) {
            case "1":
                tvflag.setText("组合商品");
                break;
            case "2":
                tvflag.setText("买赠商品");
                break;
        }

        tvProductName.setText(matchCouboModel.pdname);
        tvInPrice.setText(matchCouboModel.getMoneyString());
        // A moq of 5 shows as 5件起批, and a group with 3 sub-products gives 共有以下3个子商品.
        tvMod.setText(String.format("%d件起批", matchCouboModel.moq));
        tvNum.setText(String.format("共有以下%d个子商品", matchCouboModel.subproduct.size()));
    }

    private void initRecyclerView() {
        // 1. set layout manager
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoubo.setLayoutManager(manager);
        // 2. add divider
        rvCoubo.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft) // 设置分割线的的margin值
                .build());
        // 3. add adapter
        couboAdapter = new MatchCouboAdapter(matchCouboModel.subproduct);
        // The adapter receives the group's own sub-product list, so checkbox changes are made on
        // the same items that matchCouboModel holds.
        rvCoubo.setAdapter(couboAdapter);

        // 4. set head view
        couboAdapter.setHeaderView(getHeadView());

    }

    public View getHeadView() {
        View view = View.inflate(getContext(), R.layout.mk_match_coupo_head, null);

        ivImgLogo = (ImageView) view.findViewById(R.id.iv_img_logo);
        tvflag = (TextView) view.findViewById(R.id.tv_flag);
        tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        tvInPrice = (TextView) view.findViewById(R.id.tv_inprice);
        tvMod = (TextView) view.findViewById(R.id.tv_product_mod);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        llProduct = (LinearLayout) view.findViewById(R.id.ll_product);

        llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page of the whole group, while rows open their own sub-product.
                Routers.open(getContext(), "cyrofen://productdetail?pdid=" + matchCouboModel.pdid);
            }
        });

        return view;
    }

    /**
     * Keeps the group in the arguments, so it survives re-creation of the fragment; the model must
     * be Serializable.
     */
    public static MatchCouboFragment newInstance(MatchCouboModel couboModel) {

        MatchCouboFragment fragment = new MatchCouboFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MATCH_COUBO, couboModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, matchCouboModel stays null, and onNewCreateView dereferences it.
        if (getArguments() != null)
            matchCouboModel = (MatchCouboModel) getArguments().getSerializable(MATCH_COUBO);
    }

    /**
     * Runs on the main thread because it sets a view. The price is recomputed from the group, not
     * taken from the event's fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchCouboAdapter.MatchMessageEvent event) {
        tvInPrice.setText(StringUtil.moneyFormat(matchCouboModel.getMoney()));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only from onStart to onStop, so events posted while the fragment is stopped
        // are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Both buttons share this handler. The view id chooses action 1 for add-to-cart or 2 for
     * buy-now, and that action is passed on to the SKU dialog.
     */
    @OnClick({R.id.tv_add_shopcart, R.id.tv_buy_immediately})
    public void createOrder(View view) {
        switch (view.getId()) {
            case R.id.tv_add_shopcart:
                // Does nothing until the first detail request has stored mProductModel.
                if (mProductModel == null) {
                    return;
                }
                // When buystate equals "142" and buy is 1, the login check is called with true;
                // otherwise the no-argument form is used. Either way, the second request runs only
                // when the check returns true.
                if (mProductModel != null
                        && mProductModel.buystate != null
                        && mProductModel.buystate.equals("142")
                        && mProductModel.buy == 1) {
                    if (checkLoginStatusDialog(true)) {
                        getGoodDetail(matchCouboModel.pdid + "", 1);
                    }
                } else {
                    if (checkLoginStatusDialog()) {
                        getGoodDetail(matchCouboModel.pdid + "", 1);
                    }
                }
                break;
            case R.id.tv_buy_immediately:
                if (mProductModel == null) {
                    return;
                }

                // Same checks as the cart branch, differing only in the action passed on.
                if (mProductModel != null
                        && mProductModel.buystate != null
                        && mProductModel.buystate.equals("142")
                        && mProductModel.buy == 1) {
                    if (checkLoginStatusDialog(true)) {
                        getGoodDetail(matchCouboModel.pdid + "", 2);
                    }
                } else {
                    if (checkLoginStatusDialog()) {
                        getGoodDetail(matchCouboModel.pdid + "", 2);
                    }
                }
                break;
        }
    }

    /**
     * Fragment tag used for whichever SKU dialog is shown.
     */
    private String skuShow = "skushow";

    private void getGoodDetail(String id, final int action) {
        // The loading overlay shown here is hidden in onFinish, and also in onException.
        showLoadingFragment();
        Subscription subscription = ShoppingClient.goodDetail(id, "OS", null, new OnRequestCallback<ProductModel>() {
            @Override
            protected void onResponse(ProductModel data) {
                productModel = data;
                if (productModel == null)
                    return;
                // The single-SKU values are overwritten only when the product has a single-SKU block.
                if (productModel.skuONE != null) {
                    // Replaces the product's sub-SKU ids, stock and price with the group's values,
                    // so the dialog receives the group's figures.
                    productModel.skuONE.subskuids = matchCouboModel.getSubskuid();
                    productModel.skuONE.stock = matchCouboModel.getStock();
                    productModel.skuONE.price = matchCouboModel.getMoney();
                }
                // The top-level price is set even when skuONE is absent.
                productModel.price = matchCouboModel.getMoney();

                // sku_type 1 or 2 opens SKU_1Fragment, 3 opens SKU_2Fragment, and any other value
                // opens no dialog.
                switch (productModel.sku_type) {
                    case 1:
                    case 2:
                        SKU_1Fragment.newInstance(productModel, action).show(getChildFragmentManager(), skuShow);
                        break;
                    case 3:
                        SKU_2Fragment.newInstance(productModel, action).show(getChildFragmentManager(), skuShow);
                        break;
                }

            }

            @Override
            protected void onFailed(String code, String message) {
                // A failure reported by the server shows its message; the overlay is left to
                // onFinish.
                CustomToast.showToast(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToast(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }


    /**
     * Unbinder for the view returned by the base class's onCreateView; released in onDestroyView.
     */
    Unbinder rootUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        // Binds this fragment's annotated fields to the root view again and keeps the unbinder for
        // onDestroyView.
        rootUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView after the base class has torn down the view.
        rootUnbinder.unbind();
    }
}
