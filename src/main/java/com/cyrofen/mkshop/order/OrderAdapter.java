/*
 * Binds a flat list of order rows of three view types: a shop header (type 1), a goods row (type
 * 2) and a footer (type 3) with totals and up to three action buttons. BaseMultiItemQuickAdapter
 * picks each row's layout from the item's type, and convert fills it from headerModel or
 * goodModel. Goods rows load an image, show price and count in one of two layouts, and show an
 * after-sale progress label derived from detailstatus and issale. Footer rows show the item count,
 * the amount paid and the postage, then call updateOp, which chooses buttons by orderstatus. The
 * fields tvop1 to tvop3 pass the current footer's buttons from convert to updateOp.
 */
package com.cyrofen.mkshop.order;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.OrderHeaderModel;
import com.cyrofen.mkshop.model.OrderModel;
import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * These fields are overwritten each time a footer row is bound, so they refer only to the row
 * currently inside convert.
 */
public class OrderAdapter extends BaseMultiItemQuickAdapter<OrderModel, BaseViewHolder> {
    TextView tvop1;
    TextView tvop2;
    TextView tvop3;

    /**
     * The numbers 1, 2 and 3 must match the item types the OrderModel rows report, or a row gets
     * no layout mapping.
     */
    public OrderAdapter(List<OrderModel> data) {
        super(data);
        addItemType(1, R.layout.item_order_header);
        addItemType(2, R.layout.item_order_good);
        addItemType(3, R.layout.item_order_operate);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderModel orderModel) {
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                baseViewHolder.setText(R.id.tv_bdname, orderModel.headerModel.bdname);

                if(orderModel.headerModel.orderstatus.equals("1")){

                }
                baseViewHolder.setText(R.id.tv_status, orderModel.headerModel.getStatus());
                break;
            case 2:
                Log.e("TAH", orderModel.goodModel.orderstatus);
                ImageView ivPhoto = baseViewHolder.getView(R.id.iv_photo);
                TextView tvStatus = baseViewHolder.getView(R.id.tv_status);
                // The image address is built from goodModel.img1, and stableKey uses the same
                // string so cache lookups match across rebinds. fit scales the image to the view,
                // and the placeholder shows until loading ends.
                Picasso.with(mContext)
                        .load("https://img.shop.example/downurl.json?key=" + orderModel.goodModel.img1)
                        .stableKey("https://img.shop.example/downurl.json?key=" + orderModel.goodModel.img1)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivPhoto);
                baseViewHolder.setText(R.id.tv_name, orderModel.goodModel.pdname);

                // Rows are recycled, so each branch sets tv_sku's visibility both ways rather than
                // only showing it.
                if (orderModel.goodModel.pdtype.equals("0")) {
                    baseViewHolder.setVisible(R.id.tv_sku, true);
                    baseViewHolder.setText(R.id.tv_sku, orderModel.goodModel.getSku());
                } else {
                    baseViewHolder.setVisible(R.id.tv_sku, false);
                }

                // When isopm is "0", the row shows the formatted unit price and an "xN" count.
                // Otherwise the flag is shown and the two views swap roles: with detailrnumber
                // "2", tv_price reads "x2" and tv_count shows the formatted detailtotal after
                // "共：".
                if (orderModel.goodModel.isopm.equals("0")) {
                    baseViewHolder.setVisible(R.id.tv_order_flag, false);
                    baseViewHolder.setText(R.id.tv_price, StringUtil.moneyFormat(orderModel.goodModel.shprice));
                    baseViewHolder.setText(R.id.tv_count, "x" + orderModel.goodModel.detailrnumber);
                } else {
                    baseViewHolder.setVisible(R.id.tv_order_flag, true);
                    baseViewHolder.setText(R.id.tv_price, "x" +orderModel.goodModel.detailrnumber);
                    baseViewHolder.setText(R.id.tv_count, String.format("共：%s", StringUtil.moneyFormat(orderModel.goodModel.detailtotal)));

                }
                // The flag text is set in both cases, but it is only visible when isopm is not
                // "0".
                baseViewHolder.setText(R.id.tv_order_flag, orderModel.goodModel.getIsopm());

                // Codes 1, 3, 4 and 5 hide the label. Any code not listed leaves tvStatus as the
                // recycled view last showed it.
                switch (orderModel.goodModel.detailstatus) {
                    case "1":
                    case "3":
                    case "4":
                    case "5":
                        tvStatus.setVisibility(View.GONE);
                        break;
                    case "6":
                        //售后中，按售后状态显示进度
                        tvStatus.setVisibility(View.VISIBLE);
                        // issale 0 to 2 read "awaiting review" and 7 reads "refund succeeded".
                        // Other codes not listed keep the previous text.
                        switch (orderModel.goodModel.issale) {
                            case "0":
                            case "1":
                            case "2":
                                tvStatus.setText("等待审核");
                                break;
                            case "3":
                                tvStatus.setText("等待我发货");
                                break;
                            case "4":
                                tvStatus.setText("等待品牌商收货");
                                break;
                            case "5":
                            case "6":
                                tvStatus.setText("退款确认");
                                break;
                            case "7":
                                tvStatus.setText("退款成功");
                                break;
                        }
                        break;
                    // For detailstatus 2, 7 and 8 the label always reads refund succeeded,
                    // whatever issale holds.
                    case "2":
                    case "8":
                    case "7":
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("退款成功");
                        break;
                    default:
                        break;
                }

                break;
            case 3:
                // These must be set before updateOp runs, because it styles the buttons through
                // these fields.
                tvop1 = baseViewHolder.getView(R.id.tv_op1);
                tvop2 = baseViewHolder.getView(R.id.tv_op2);
                tvop3 = baseViewHolder.getView(R.id.tv_op3);
                baseViewHolder.setText(R.id.tv_show_content, String.format("共%d件商品，实付款：", orderModel.headerModel.totalnumber));
                // The amount shown is NumberUtil.sub applied to orderamount and paycoupon, then
                // formatted by moneyFormat. Postage is shown separately in brackets on the next
                // line.
                baseViewHolder.setText(R.id.tv_total_price, StringUtil.moneyFormat(NumberUtil.sub(orderModel.headerModel.orderamount, orderModel.headerModel.paycoupon)));
                baseViewHolder.setText(R.id.tv_postage, String.format("（含运费:%s）", StringUtil.moneyFormat(orderModel.headerModel.postage)));
                updateOp(baseViewHolder, orderModel.headerModel);

                // The three buttons report taps to the adapter's child-click listener, which must
                // tell the row apart by position and decide the action from orderstatus.
                baseViewHolder.addOnClickListener(R.id.tv_op1);
                baseViewHolder.addOnClickListener(R.id.tv_op2);
                baseViewHolder.addOnClickListener(R.id.tv_op3);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the footer's divider, bottom bar and buttons for one order. Whenever the bar is shown,
     * each case sets the visibility of all three buttons, so a recycled row never keeps a button
     * from another status.
     */
    private void updateOp(BaseViewHolder baseViewHolder, OrderHeaderModel headerModel) {
        // A null orderstatus throws NullPointerException, because a switch on a String calls
        // hashCode.
        switch (headerModel.orderstatus) {
            case "0":
                //未支付
                baseViewHolder.setVisible(R.id.v_line, true);
                baseViewHolder.setVisible(R.id.rl_bottom, true);
                baseViewHolder.setVisible(R.id.tv_op1, true);
                baseViewHolder.setVisible(R.id.tv_op2, true);
                baseViewHolder.setVisible(R.id.tv_op3, false);

                baseViewHolder.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text7);
                tvop1.setBackgroundResource(R.drawable.mk_myorder_btn1_selector);
                tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_white));

                baseViewHolder.setText(R.id.tv_op2, R.string.mk_order_detail_btn_text8);
                tvop2.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                break;

            case "1":
            case "2":
            case "12":
                //已支付
                //等待发货
                if (headerModel.isshowremindbtn.equals("0")) {
                    baseViewHolder.setVisible(R.id.v_line, false);
                    baseViewHolder.setVisible(R.id.rl_bottom, false);

                } else {
                    baseViewHolder.setVisible(R.id.v_line, true);
                    baseViewHolder.setVisible(R.id.rl_bottom, true);
                    baseViewHolder.setVisible(R.id.tv_op1, true);
                    baseViewHolder.setVisible(R.id.tv_op2, false);
                    baseViewHolder.setVisible(R.id.tv_op3, false);

                    tvop1.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                    tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));

                    baseViewHolder.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text1);

                }
                break;
            case "3":
                //等待收货
                baseViewHolder.setVisible(R.id.v_line, true);
                baseViewHolder.setVisible(R.id.rl_bottom, true);

                // With "0" only op1 shows, with btn_text3. Otherwise op1 gets btn_text1 and
                // btn_text3 moves to op2.
                if (headerModel.isshowremindbtn.equals("0")) {
                    baseViewHolder.setVisible(R.id.tv_op1, true);
                    baseViewHolder.setVisible(R.id.tv_op2, false);
                    baseViewHolder.setVisible(R.id.tv_op3, false);
                    baseViewHolder.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text3);
                    tvop1.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                    tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                } else {

                    baseViewHolder.setVisible(R.id.tv_op1, true);
                    baseViewHolder.setVisible(R.id.tv_op2, true);
                    baseViewHolder.setVisible(R.id.tv_op3, false);
                    baseViewHolder.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text1);
                    tvop1.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                    tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));

                    baseViewHolder.setText(R.id.tv_op2, R.string.mk_order_detail_btn_text3);
                    tvop2.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                    tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                }
                break;
            case "4":
                //等待收货
                baseViewHolder.setVisible(R.id.v_line, true);
                baseViewHolder.setVisible(R.id.rl_bottom, true);

                baseViewHolder.setVisible(R.id.tv_op1, true);
                baseViewHolder.setVisible(R.id.tv_op2, true);
                // op3 (btn_text4) shows only when isappdelay is "0", but its text and style are
                // set either way.
                if (headerModel.isappdelay.equals("0")) {
                    baseViewHolder.setVisible(R.id.tv_op3, true);
                } else {
                    baseViewHolder.setVisible(R.id.tv_op3, false);
                }

                // op1 uses the btn3 style with the corner-mark color as the highlighted choice,
                // and op2 and op3 stay in the outlined style.
                tvop1.setBackgroundResource(R.drawable.mk_myorder_btn3_selector);
                tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                baseViewHolder.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text2);

                tvop2.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                baseViewHolder.setText(R.id.tv_op2, R.string.mk_order_detail_btn_text3);

                tvop3.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                tvop3.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                baseViewHolder.setText(R.id.tv_op3, R.string.mk_order_detail_btn_text4);

                break;
            case "5":
            case "6":
                //等待评价
                baseViewHolder.setVisible(R.id.v_line, true);
                baseViewHolder.setVisible(R.id.rl_bottom, true);
                baseViewHolder.setVisible(R.id.tv_op3, false);

                // When isevaluate is "0", op1 shows the highlighted btn_text5 and op2 shows
                // btn_text3. Otherwise only op1 shows, with btn_text3 in the outlined style.
                if (headerModel.isevaluate.equals("0")) {
                    baseViewHolder.setVisible(R.id.tv_op2, true);
                    baseViewHolder.setVisible(R.id.tv_op1, true);

                    // These chained holder setters style the buttons by id, which has the same
                    // effect as going through the tvop fields.
                    baseViewHolder.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text5)
                            .setTextColor(R.id.tv_op1, mContext.getResources().getColor(R.color.mk_corner_mark))
                            .setBackgroundRes(R.id.tv_op1, R.drawable.mk_myorder_btn3_selector);

                    baseViewHolder.setText(R.id.tv_op2, R.string.mk_order_detail_btn_text3)
                            .setTextColor(R.id.tv_op2, mContext.getResources().getColor(R.color.mk_text2))
                            .setBackgroundRes(R.id.tv_op2, R.drawable.mk_myorder_btn2_selector);
                } else {
                    baseViewHolder.setVisible(R.id.tv_op2, false);
                    baseViewHolder.setVisible(R.id.tv_op1, true);

                    baseViewHolder.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text3)
                            .setTextColor(R.id.tv_op1, mContext.getResources().getColor(R.color.mk_text2))
                            .setBackgroundRes(R.id.tv_op1, R.drawable.mk_myorder_btn2_selector);
                }
                break;
            case "7":
            case "8":
            case "9":
            case "10":
            case "13":
                // Statuses 7, 8, 9, 10 and 13 all show a single outlined op1 with btn_text6.
                baseViewHolder.setVisible(R.id.v_line, true);
                baseViewHolder.setVisible(R.id.rl_bottom, true);
                baseViewHolder.setVisible(R.id.tv_op1, true);
                baseViewHolder.setVisible(R.id.tv_op2, false);
                baseViewHolder.setVisible(R.id.tv_op3, false);
                baseViewHolder.setText(R.id.tv_op1, R.string.mk_order_detail_btn_text6)
                        .setTextColor(R.id.tv_op1, mContext.getResources().getColor(R.color.mk_text2))
                        .setBackgroundRes(R.id.tv_op1, R.drawable.mk_myorder_btn2_selector);
                break;
            case "11":
                // Status 11 hides the divider and the bar, the same as any unlisted code.
                baseViewHolder.setVisible(R.id.v_line, false);
                baseViewHolder.setVisible(R.id.rl_bottom, false);
                break;
            default:
                //只显示总价去掉按钮
                baseViewHolder.setVisible(R.id.v_line, false);
                baseViewHolder.setVisible(R.id.rl_bottom, false);
                break;
        }
    }
}
