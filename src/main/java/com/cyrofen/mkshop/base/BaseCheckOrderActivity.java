/*
 * Shared logic for order confirmation pages: a RecyclerView of order rows through
 * CheckOrderAdapter, whose first row carries the order-wide ConfirmOrderBaseModel. Taps on rows
 * and their child views start the address, invoice, coupon, promotion or freight pages; the first
 * four come back through onActivityResult, which writes the choice into that base model and either
 * redraws the list or asks the subclass to recompute prices through updatePrice.
 */
package com.cyrofen.mkshop.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.AddressModel;
import com.cyrofen.mkshop.model.ConfirmOrderBaseModel;
import com.cyrofen.mkshop.model.MarketingModel;
import com.cyrofen.mkshop.model.ShopCartBrandModel;
import com.cyrofen.mkshop.order.BillActivity;
import com.cyrofen.mkshop.order.CheckOrderAdapter;
import com.cyrofen.mkshop.order.FrightDetailsActivity;
import com.cyrofen.mkshop.order.OrderCouponActivity;
import com.cyrofen.mkshop.order.mjs.OrderMjsActivity;
import com.cyrofen.mkshop.shopping.SelectAddressActivity;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;

/**
 * 确认订单页的公共部分：订单行列表（首行是地址，收货地址经选择地址页更换）、发票、运费详情、满减送与优惠券的选择。
 * 子类给出布局、取订单数据（info、type、ismixd、scfid 来自路由参数）并显示金额。
 */
public abstract class BaseCheckOrderActivity extends BaseBarActivity {
    /**
     * Request codes passed to the started pages and matched again in onActivityResult, so they
     * must stay distinct.
     */
    private static final int ADDRESS = 1;
    private static final int BILL = 2;
    private static final int COUPON = 3;
    private static final int MJS = 4;

    @BindView(R.id.rv_content)
    protected RecyclerView rvContent;
    @BindView(R.id.error_layout)
    protected EmptyLayout errorLayout;

    protected CheckOrderAdapter mAdapter;
    protected String info;
    protected String type;
    protected String ismixd;
    protected String scfid;
    /** 是否开发票，"1" 是，"0" 否 */
    protected String isBill = "0";

    public abstract int getLayoutId();

    protected abstract void getData();

    /**
     * Called after a coupon or promotion choice has changed the base model, so the subclass can
     * show the new amounts.
     */
    protected abstract void updatePrice(ConfirmOrderBaseModel baseModel);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which throws if rv_content or
        // error_layout is missing from it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Route extras are read before getData so the subclass can use them in its request; a
        // missing extra is null.
        info = getIntent().getStringExtra("info");
        type = getIntent().getStringExtra("type");
        ismixd = getIntent().getStringExtra("ismixd");
        scfid = getIntent().getStringExtra("scfid");
        // Runs before getData so mAdapter already exists when the subclass loads data.
        initRecyclerView();
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getData();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        mAdapter = new CheckOrderAdapter(new ArrayList<>());
        rvContent.setAdapter(mAdapter);
        rvContent.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item type 6 is treated as the address row; the current address id goes into the
                // route, and an empty id is sent when there is no default address.
                if (mAdapter.getData().get(position).getItemType() == 6) {
                    AddressModel address = getBaseModel().defaultaddress;
                    Routers.openForResult(BaseCheckOrderActivity.this,
                            "cyrofen://select_address/" + (address == null ? "" : address.addid), ADDRESS);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_bill:
                        Routers.openForResult(BaseCheckOrderActivity.this, "cyrofen://bill/" + isBill, BILL);
                        break;
                    case R.id.rl_coupon:
                        couponSelect();
                        break;
                    case R.id.rl_fright:
                        // 运费详情：该品牌的商品和运费
                        ShopCartBrandModel brand = mAdapter.getData().get(position).brandModel;
                        Intent intent = new Intent(BaseCheckOrderActivity.this, FrightDetailsActivity.class);
                        intent.putExtra("spid", brand.spid);
                        intent.putExtra("fright", brand.postage);
                        intent.putExtra("osCarts", brand.frightDetailsSendInfo);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /** 订单公用信息，在首行（地址行） */
    private ConfirmOrderBaseModel getBaseModel() {
        // Requires a non-empty list whose row 0 holds the base model; on an empty list get(0)
        // throws.
        return mAdapter.getData().get(0).baseModel;
    }

    /** 选择满减送活动 */
    protected void mjsSelect() {
        Intent intent = new Intent(this, OrderMjsActivity.class);
        intent.putExtra("data", getBaseModel().mjss);
        intent.putExtra("price", getBaseModel().finalprice);
        startActivityForResult(intent, MJS);
    }

    /** 选择代金/折扣券 */
    protected void couponSelect() {
        Intent intent = new Intent(this, OrderCouponActivity.class);
        intent.putExtra("data", getBaseModel().coupons);
        startActivityForResult(intent, COUPON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results arriving before any rows are loaded are dropped, so
        // getBaseModel below does not hit an empty list.
        if (resultCode != RESULT_OK || mAdapter.getData().isEmpty()) {
            return;
        }
        ConfirmOrderBaseModel baseModel = getBaseModel();
        switch (requestCode) {
            case ADDRESS:
                // 没有返回地址时地址已被全部删除
                baseModel.defaultaddress = data == null ? null : (AddressModel) data.getSerializableExtra(SelectAddressActivity.DATA);
                mAdapter.notifyDataSetChanged();
                break;
            case BILL:
                int flag = data.getIntExtra(BillActivity.ISBILL, 0);
                // e.g. flag 1 becomes "1", which is appended to the next bill route so that page
                // gets the current choice.
                isBill = flag + "";
                baseModel.billName = flag == 0 ? "不开发票" : "开发票";
                mAdapter.notifyDataSetChanged();
                break;
            case COUPON:
                select(baseModel.coupons, data.getIntExtra("pos", 0));
                // Coupon changes call updateZfyl before the price refresh; promotion changes below
                // go straight to updatePrice.
                baseModel.updateZfyl();
                updatePrice(baseModel);
                break;
            case MJS:
                select(baseModel.mjss, data.getIntExtra("pos", 0));
                updatePrice(baseModel);
                break;
        }
    }

    /** 列表里只有 pos 处被选中 */
    private void select(ArrayList<MarketingModel> list, int pos) {
        // Marks exactly one entry; e.g. three entries with pos 1 become "0", "1", "0", and a pos
        // outside the list leaves all of them at "0".
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(i == pos ? "1" : "0");
        }
    }
}
