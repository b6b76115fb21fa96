/*
 * Flattens orders into a mixed list with three row kinds. Type 1 is a header with the organisation
 * and status text, type 2 is a product line, and type 3 is a footer with the item count, the total
 * and the action buttons. Header and footer rows read joinAndTrainHeaderModel, while product rows
 * read joinAndTrainGoodModel. The footer's buttons depend on upstatus, and their clicks go to the
 * owner as child clicks.
 */
package com.cyrofen.mkshop.joinandtrain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainOrderModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JoinAndTrainOrderAdapter extends BaseMultiItemQuickAdapter<JoinAndTrainOrderModel, BaseViewHolder> {

    /**
     * Hold the buttons of the footer being bound. Each type-3 bind overwrites them, and they are
     * used only within that bind.
     */
    private TextView tvop1, tvop2;

    public JoinAndTrainOrderAdapter(List<JoinAndTrainOrderModel> data) {
        super(data);
        // Each model's item type picks one of these three layouts by number.
        addItemType(1, R.layout.item_order_header);
        addItemType(2, R.layout.mk_joinandtrain_order_good_item);
        addItemType(3, R.layout.item_order_operate);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinAndTrainOrderModel item) {
        // Looked up for every row type, but only product rows use it. Layouts without iv_photo
        // give null here.
        ImageView ivIcon = helper.getView(R.id.iv_photo);
        switch (helper.getItemViewType()) {
            case 1:
                // If orgname is null, %s prints the text "null".
                helper.setText(R.id.tv_bdname, String.format("组织机构：%s", item.joinAndTrainHeaderModel.orgname));
                helper.setText(R.id.tv_status, item.joinAndTrainHeaderModel.getUpstatus());
                break;

            case 2:
                // Using the URL as stableKey makes Picasso's cache key that exact string. fit()
                // scales the image to the view and waits until the view has been measured.
                Picasso.with(mContext).load("https://images.example/downurl.json?key=" + item.joinAndTrainGoodModel.img1)
                        .stableKey("https://images.example/downurl.json?key=" + item.joinAndTrainGoodModel.img1)
                        .fit()
                        .placeholder(R.drawable.image_place_holder).into(ivIcon);
                helper.setText(R.id.tv_pdname, item.joinAndTrainGoodModel.pdname);
                helper.setText(R.id.tv_price, StringUtil.moneyFormat(item.joinAndTrainGoodModel.spprice));
                // pdnum 3 is shown as x3.
                helper.setText(R.id.tv_number, String.format("x%d", item.joinAndTrainGoodModel.pdnum));
                break;
            case 3:
                helper.addOnClickListener(R.id.tv_op1);
                helper.addOnClickListener(R.id.tv_op2);
                tvop1 = helper.getView(R.id.tv_op1);
                tvop2 = helper.getView(R.id.tv_op2);
                // With pdnum 2 the text reads 共2件商品，实付款：, which is the item count followed by the
                // label for the amount paid.
                helper.setText(R.id.tv_show_content, String.format("共%d件商品，实付款：", item.joinAndTrainHeaderModel.pdnum));
                helper.setText(R.id.tv_total_price, StringUtil.moneyFormat(item.joinAndTrainHeaderModel.totamount));
                // Status 1, 2 or 5 shows only a delete-order button, 3 or 4 hides the bottom bar,
                // and 0 shows pay-now and cancel-order. Any other value leaves the views as a
                // recycled row last set them. A null upstatus throws NullPointerException.
                switch (item.joinAndTrainHeaderModel.upstatus) {
                    case "1":
                    case "2":
                    case "5":
                        helper.setVisible(R.id.rl_bottom, true);
                        // Visibility, text colour and background are all set again because a
                        // recycled footer may still carry the status-0 styling.
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.GONE);
                        tvop1.setText("删除订单");
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop1.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                        break;
                    case "4":
                    case "3":
                        helper.setVisible(R.id.rl_bottom, false);
                        break;

                    case "0":
                        helper.setVisible(R.id.rl_bottom, true);
                        tvop1.setVisibility(View.VISIBLE);
                        // Both buttons and both text colours are reset because the recycled footer
                        // may come from the delete-only state, where tvop2 was hidden.
                        tvop2.setVisibility(View.VISIBLE);
                        tvop1.setText("立即付款");
                        tvop1.setBackgroundResource(R.drawable.mk_myorder_btn1_selector);
                        tvop2.setText("取消订单");
                        tvop2.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_white));
                        tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        break;
                }
                break;
        }
    }
}
