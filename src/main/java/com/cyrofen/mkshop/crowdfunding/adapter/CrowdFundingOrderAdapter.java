/*
 * Displays crowdfunding orders as a flat list in which each model is one of three row types: 1 a
 * header with bdname and status, 2 a product line, 3 an action bar with totals. convert fills a
 * row by its view type; for type 3 it first stores the three button views in the tvop fields, then
 * updateOp picks which buttons show and their text and look from the header's orderstatus. What a
 * button click does is left to the child click listener the caller sets on the adapter.
 */
package com.cyrofen.mkshop.crowdfunding.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.model.CrowdFundingOrderHeadModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdFundingOrderModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CrowdFundingOrderAdapter extends BaseMultiItemQuickAdapter<CrowdFundingOrderModel, BaseViewHolder> {

    /**
     * Models must report item type 1, 2 or 3 to get one of these layouts.
     */
    public CrowdFundingOrderAdapter(List<CrowdFundingOrderModel> data) {
        super(data);
        addItemType(1, R.layout.item_order_header);
        addItemType(2, R.layout.item_order_good);
        addItemType(3, R.layout.item_order_operate);
    }

    /**
     * Assigned on every type 3 bind and read by updateOp, so they point at the buttons of the row
     * currently being bound.
     */
    TextView tvop1;
    TextView tvop2;
    TextView tvop3;

    @Override
    protected void convert(BaseViewHolder helper, CrowdFundingOrderModel item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_bdname, item.crowdFundingOrderHeadModel.bdname);
                helper.setText(R.id.tv_status, item.crowdFundingOrderHeadModel.getStatus());
                break;
            case 2:
                ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_photo);
                TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
                // Uses the same URL as Picasso's stable cache key, and fit() sizes the image to
                // the ImageView; the placeholder shows until loading ends.
                Picasso.with(mContext).load("https://img.shop.example/downurl.json?key=" + item.crowdFundingOrderGoodModel.img1).stableKey("https://img.shop.example/downurl.json?key=" + item.crowdFundingOrderGoodModel.img1).fit().placeholder(R.drawable.image_place_holder).into(ivPhoto);
                helper.setText(R.id.tv_price, StringUtil.moneyFormat(item.crowdFundingOrderGoodModel.shprice));
                // Quantity is prefixed with x, e.g. detailrnumber 2 gives "x2".
                helper.setText(R.id.tv_count, "x" + item.crowdFundingOrderGoodModel.detailrnumber);
                // Both branches set visibility, so a reused row never keeps the sku line of an
                // earlier product.
                if (item.crowdFundingOrderGoodModel.pdtype.equals("0")) {
                    helper.setVisible(R.id.tv_sku, true);
                    helper.setText(R.id.tv_sku, item.crowdFundingOrderGoodModel.getSku());
                } else
                    helper.setVisible(R.id.tv_sku, false);

                // Detail statuses 3, 4 and 7 show the 退款成功 label; every other status uses GONE so
                // the label takes no space.
                if (item.crowdFundingOrderGoodModel.detailstatus.equals("3")|item.crowdFundingOrderGoodModel.detailstatus.equals("4")|item.crowdFundingOrderGoodModel.detailstatus.equals("7")) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("退款成功");
                } else
                    tvStatus.setVisibility(View.GONE);

                // When orderprestatus is "6", statuses 5 and 6 get a shipping tag before the name.
                // Other detail statuses show the plain name.
                if ("6".equals(item.crowdFundingOrderGoodModel.orderprestatus)) {
                    switch (item.crowdFundingOrderGoodModel.detailstatus) {
                        case "5":
                            helper.setText(R.id.tv_name, SuperStringUtil.getOrderFlag("[未发货]", item.crowdFundingOrderGoodModel.pdname));
                            break;
                        case "6":
                            helper.setText(R.id.tv_name, SuperStringUtil.getOrderFlag1("[已发货]", item.crowdFundingOrderGoodModel.pdname));
                            break;
                        default:
                            helper.setText(R.id.tv_name, item.crowdFundingOrderGoodModel.pdname);
                            break;
                    }
                } else {
                    helper.setText(R.id.tv_name, item.crowdFundingOrderGoodModel.pdname);
                }
                break;
            case 3:
                // Must run before updateOp, which styles these views through the fields rather
                // than through helper.
                tvop1 = helper.getView(R.id.tv_op1);
                tvop2 = helper.getView(R.id.tv_op2);
                tvop3 = helper.getView(R.id.tv_op3);
                // totalnumber goes through Integer.valueOf for the %d placeholder, so 3 gives
                // "共3件商品，实付款：".
                helper.setText(R.id.tv_show_content, String.format("共%d件商品，实付款：", Integer.valueOf(item.crowdFundingOrderHeadModel.totalnumber)));
                helper.setText(R.id.tv_total_price, StringUtil.moneyFormat(item.crowdFundingOrderHeadModel.orderamount));
                updateOp(helper, item.crowdFundingOrderHeadModel);
                // Registering the three ids lets the child click listener tell which button was
                // pressed; buttons hidden through setVisible stay registered but are invisible and
                // get no touches.
                helper.addOnClickListener(R.id.tv_op1);
                helper.addOnClickListener(R.id.tv_op2);
                helper.addOnClickListener(R.id.tv_op3);
                break;

        }
    }

    /**
     * 更新状态显示
     */
    private void updateOp(BaseViewHolder helper, CrowdFundingOrderHeadModel item) {
        // Each listed status sets all five views (divider, bottom bar, three buttons) so a reused
        // row shows only the current status's buttons; an orderstatus not listed here changes
        // nothing, leaving the views as they were.
        switch (item.orderstatus) {
            // Status 1 shows two buttons: op1 with text7 on the btn1 style in white, op2 with
            // text8 on the btn2 style.
            case "1":
                helper.setVisible(R.id.v_line, true);
                helper.setVisible(R.id.rl_bottom, true);
                helper.setVisible(R.id.tv_op1, true);
                helper.setVisible(R.id.tv_op2, true);
                helper.setVisible(R.id.tv_op3, false);
                helper.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text7);
                tvop1.setBackgroundResource(R.drawable.mk_myorder_btn1_selector);
                tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_white));
                helper.setText(R.id.tv_op2, R.string.mk_order_detail_btn_text8);
                tvop2.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                break;
            // Status 5 shows op1 alone, with text1 on the btn2 style.
            case "5":
                helper.setVisible(R.id.v_line, true);
                helper.setVisible(R.id.rl_bottom, true);
                helper.setVisible(R.id.tv_op1, true);
                helper.setVisible(R.id.tv_op2, false);
                helper.setVisible(R.id.tv_op3, false);
                tvop1.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                helper.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text1);
                break;
            // Status 6 shows op1 with text1 and op2 with text3, both on the btn2 style.
            case "6":
                helper.setVisible(R.id.v_line, true);
                helper.setVisible(R.id.rl_bottom, true);
                helper.setVisible(R.id.tv_op1, true);
                helper.setVisible(R.id.tv_op2, true);
                helper.setVisible(R.id.tv_op3, false);
                helper.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text1);
                tvop1.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                helper.setText(R.id.tv_op2, R.string.mk_order_detail_btn_text3);
                tvop2.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                break;
            // Status 7 shows op1 with text2 on the btn3 style and op2 with text3; op3 with text4
            // appears only when isappdelay is "0", though its text and style are set either way.
            case "7":
                helper.setVisible(R.id.v_line, true);
                helper.setVisible(R.id.rl_bottom, true);
                helper.setVisible(R.id.tv_op1, true);
                helper.setVisible(R.id.tv_op2, true);
                if (item.isappdelay.equals("0")) {
                    helper.setVisible(R.id.tv_op3, true);
                } else {
                    helper.setVisible(R.id.tv_op3, false);
                }
                tvop1.setBackgroundResource(R.drawable.mk_myorder_btn3_selector);
                tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                helper.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text2);
                tvop2.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                helper.setText(R.id.tv_op2, R.string.mk_order_detail_btn_text3);
                tvop3.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                tvop3.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                helper.setText(R.id.tv_op3, R.string.mk_order_detail_btn_text4);
                break;
            // Statuses 8 and 9 show op1 alone with text3; each chained setter returns the helper,
            // so text, color and background all apply to op1.
            case "8":
            case "9":
                helper.setVisible(R.id.v_line, true);
                helper.setVisible(R.id.rl_bottom, true);
                helper.setVisible(R.id.tv_op1, true);
                helper.setVisible(R.id.tv_op2, false);
                helper.setVisible(R.id.tv_op3, false);
                helper.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text3)
                        .setTextColor(R.id.tv_op1, mContext.getResources().getColor(R.color.mk_text2))
                        .setBackgroundRes(R.id.tv_op1,R.drawable.mk_myorder_btn2_selector);
                break;
            // Statuses 10 to 14 show op1 alone with text6 on the btn2 style.
            case "10":
            case "11":
            case "12":
            case "13":
            case "14":
                helper.setVisible(R.id.v_line, true);
                helper.setVisible(R.id.rl_bottom, true);
                helper.setVisible(R.id.tv_op1, true);
                helper.setVisible(R.id.tv_op2, false);
                helper.setVisible(R.id.tv_op3, false);
                helper.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text6)
                        .setTextColor(R.id.tv_op1, mContext.getResources().getColor(R.color.mk_text2))
                        .setBackgroundRes(R.id.tv_op1,R.drawable.mk_myorder_btn2_selector);
                break;
            case "2":
            case "3":
            case "4":
                // For statuses 2 to 4 the result depends on scfstate: "3" shows one button, and
                // any other state hides the whole bottom bar.
                switch (item.scfstate) {
                    case "0":
                    case "1":
                    default:
                        helper.setVisible(R.id.v_line, false);
                        helper.setVisible(R.id.rl_bottom, false);
                        helper.setVisible(R.id.tv_op1, false);
                        helper.setVisible(R.id.tv_op2, false);
                        helper.setVisible(R.id.tv_op3, false);
                        break;
                    // Only scfstate "3" gets here; it shows op1 with text6, styled the same as
                    // statuses 10 to 14.
                    case "3":
                        helper.setVisible(R.id.v_line, true);
                        helper.setVisible(R.id.rl_bottom, true);
                        helper.setVisible(R.id.tv_op1, true);
                        helper.setVisible(R.id.tv_op2, false);
                        helper.setVisible(R.id.tv_op3, false);
                        helper.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text6)
                                .setTextColor(R.id.tv_op1, mContext.getResources().getColor(R.color.mk_text2))
                                .setBackgroundRes(R.id.tv_op1,R.drawable.mk_myorder_btn2_selector);
                        break;
                }
                break;
        }
    }
}
