/*
 * Binds each promotion to a row with a check icon, title, description and a horizontal nested list
 * of its products. The nested list ends in a footer showing points, vouchers and cut-off coupons,
 * each hidden at zero, plus a link to a detail page. The order amount given to the constructor is
 * carried into that link. Registering rl_check for clicks is what lets the activity's child-click
 * listener return a selection.
 */
package com.cyrofen.mkshop.order.mjs;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.MarketingModel;
import com.cyrofen.mkshop.router.RouterUtil;

import java.util.List;

public class OrderMjsAdapter extends BaseQuickAdapter<MarketingModel, BaseViewHolder> {


    /**
     * Order amount sent as the orderamount parameter of the detail link.
     */
    private double price;

    public OrderMjsAdapter(List<MarketingModel> data, double price) {
        super(R.layout.item_mjs_order1, data);
        this.price = price;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarketingModel marketingModel) {
        // "1" means selected and any other value means unselected. getChecked must not return
        // null, or equals throws.
        if (marketingModel.getChecked().equals("1")) {
            baseViewHolder.setImageResource(R.id.iv_check, R.drawable.icon_coupon_check);
        } else {
            baseViewHolder.setImageResource(R.id.iv_check, R.drawable.icon_coupon_uncheck);
        }
        RecyclerView rvmjs = baseViewHolder.getView(R.id.rv_mjs);

        // Set on every bind because rows are recycled and may show a different promotion.
        rvmjs.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Rebinding a recycled row would otherwise attach another snap helper. The fling-listener
        // check lets it attach only on the first bind.
        if (rvmjs.getOnFlingListener() == null) {
            StartSnapHelper helper = new StartSnapHelper();
            helper.attachToRecyclerView(rvmjs);
        }
        // A new inner adapter and footer are built on each bind, so a recycled row never keeps the
        // previous promotion's products or footer.
        OrderMjsItemAdapter orderMjsItemAdapter = new OrderMjsItemAdapter(marketingModel.products);
        rvmjs.setAdapter(orderMjsItemAdapter);
        orderMjsItemAdapter.addFooterView(getFootView(marketingModel));
        baseViewHolder.setText(R.id.tv_title, marketingModel.getTitle());
        baseViewHolder.setText(R.id.tv_title_value, marketingModel.getDesc());
        baseViewHolder.addOnClickListener(R.id.rl_check);
    }

    /**
     * The footer has three reward rows, each shown only when its count is non-zero, plus a "more"
     * row that opens the promotion detail.
     */
    private View getFootView(final MarketingModel marketingModel) {
        View view = View.inflate(mContext, R.layout.mk_order_mjs_item_foot, null);
        RelativeLayout rlIntegral = (RelativeLayout) view.findViewById(R.id.rl_integral);
        TextView tvIntegral = (TextView) view.findViewById(R.id.tv_integral);
        RelativeLayout rlVoucher = (RelativeLayout) view.findViewById(R.id.rl_voucher);
        TextView tvVoucher = (TextView) view.findViewById(R.id.tv_voucher);
        RelativeLayout rlShape = (RelativeLayout) view.findViewById(R.id.rl_shape);
        TextView tvShape = (TextView) view.findViewById(R.id.tv_shape);
        RelativeLayout rlMore = (RelativeLayout) view.findViewById(R.id.rl_more);

        rlMore.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                try {
                    // The URL carries the promotion's mdetailid and the order amount. Any
                    // exception from RouterUtil.open is printed rather than allowed to crash the
                    // click.
                    RouterUtil.open(mContext,"https://mall.example/opMovementDetail/a/getFullCutDetail.html?mdetailid="+marketingModel.getMdetailid() + "&orderamount=" + price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (marketingModel.gpoints == 0) {
            rlIntegral.setVisibility(View.GONE);
        } else {
            rlIntegral.setVisibility(View.VISIBLE);
            // Descriptions containing the multiplier character 倍 show points as a multiple,
            // otherwise as a bonus: gpoints 2 gives "2倍" or "+2".
            if(marketingModel.getDesc().contains("倍")){
                tvIntegral.setText(String.format("%d倍", marketingModel.gpoints));
            }else{
                tvIntegral.setText(String.format("+%d", marketingModel.gpoints));
            }
        }
        if (marketingModel.couponNum == 0) {
            rlVoucher.setVisibility(View.GONE);
        } else {
            rlVoucher.setVisibility(View.VISIBLE);
            // Count followed by the unit character, for example 3 gives "3 张".
            tvVoucher.setText(String.format("%d 张", marketingModel.couponNum));
        }
        if (marketingModel.cutoffNum == 0) {
            rlShape.setVisibility(View.GONE);
        } else {
            rlShape.setVisibility(View.VISIBLE);
            tvShape.setText(String.format("%d 张", marketingModel.cutoffNum));
        }
        return view;
    }
}
