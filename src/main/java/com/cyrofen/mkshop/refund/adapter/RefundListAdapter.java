/*
 * Renders refund list rows. For each RefundListModel, convert maps several status strings to a
 * status label and decides which of two buttons, tvop1 and tvop2, are shown, how they look, and
 * which app route each opens through Routers.open. The detailstatus check runs first and the
 * salestatus/issale block runs after it. That second block sets the same views again, so whichever
 * branch runs last wins. The product image, name, price, count, refund amount and sku are then
 * filled in, whichever branch ran.
 */
package com.cyrofen.mkshop.refund.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.refund.model.RefundListModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Every click listener is created inside convert, so each one captures the model of the row's
 * current binding.
 */
public class RefundListAdapter extends BaseQuickAdapter<RefundListModel, BaseViewHolder> {

    /**
     * Each element of the list passed in is bound to one mk_order_refund_list_item row.
     */
    public RefundListAdapter(List<RefundListModel> data) {
        super(R.layout.mk_order_refund_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final RefundListModel model) {
        baseViewHolder.setText(R.id.tv_orderid, model.orderid);
        // These four views are fetched once and shared by every branch below. List rows are
        // reused, so each branch sets visibility, text, background, text color and listener again
        // rather than trusting what the view already holds.
        TextView tvStatus = baseViewHolder.getView(R.id.tv_order_refund_state);
        ImageView ivlogo = baseViewHolder.getView(R.id.iv_logo);
        // Every branch that sets buttons makes tvop1 VISIBLE. tvop2 is shown only for issale 3 to
        // 9 with ismaysend "1"; otherwise it is set to GONE, so it takes no space.
        final TextView tvop1 = baseViewHolder.getView(R.id.tv_op1);
        final TextView tvop2 = baseViewHolder.getView(R.id.tv_op2);
        // detailstatus must be non-null, or equals throws NullPointerException. This is the only
        // branch that opens the refund_detail route, and it passes detailid alone. Its label and
        // button survive only when the salestatus block below sets nothing, that is when
        // salestatus is not "0" and issale matches no case of the switch.
        if (model.detailstatus.equals("2") || model.detailstatus.equals("8")) {
            tvStatus.setText("退款成功");
            tvop1.setVisibility(View.VISIBLE);
            tvop2.setVisibility(View.GONE);
            tvop1.setText("查看进度");
            tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
            tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
            tvop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Routers.open(mContext, "cyrofen://refund_detail/" + model.detailid);
                }
            });
        }
        // When salestatus is "0", presalestatus alone decides the row and issale is never read.
        // For example, salestatus "0" with presalestatus "1" shows "退款失败", while presalestatus "3"
        // falls to "等待审核". presalestatus must be non-null on this path.
        if (model.salestatus.equals("0")) {
            if ((model.presalestatus.equals("8") || model.presalestatus.equals("1"))) {
                tvStatus.setText("退款失败");
                tvop1.setVisibility(View.VISIBLE);
                tvop2.setVisibility(View.GONE);
                tvop1.setText("查看进度");
                tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                tvop1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both sub-branches open the refund_lease_back_detail route with orderid
                        // and detailid as two path segments. For example, orderid "A1" and
                        // detailid "7" end the route in "/A1/7". Only the status text differs
                        // between them.
                        Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                    }
                });
            } else {
                // Any presalestatus other than "8" or "1" is shown as awaiting review.
                tvStatus.setText("等待审核");
                tvop1.setVisibility(View.VISIBLE);
                tvop2.setVisibility(View.GONE);
                tvop1.setText("查看进度");
                tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                tvop1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                    }
                });
            }
        } else {
            // A switch on a String throws NullPointerException when the value is null, so issale
            // must be set whenever salestatus is not "0". Cases 3 to 9 branch further on ismaysend
            // being "1", and that decides whether tvop2 appears. Cases 0 to 2 ignore ismaysend. An
            // issale value not listed here leaves the views as they were before the switch.
            switch (model.issale) {
                case "3":
                    // This is the only path that gives tvop1 the btn1 selector and the
                    // mk_corner_mark color and points it at the sendOutGoods route; tvop2 takes
                    // over the progress action here. Because of this, every other branch resets
                    // tvop1 to the btn2 selector and mk_text2. Without that reset, a reused row
                    // could keep the shipping style.
                    if (model.ismaysend.equals("1")) {
                        tvStatus.setText("等待我发货");
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.VISIBLE);
                        tvop1.setText("快递发货");
                        tvop2.setText("查看进度");
                        tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                        tvop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://sendOutGoods/" + model.orderid + "/" + model.detailid);
                            }
                        });
                        tvop2.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                    } else {
                        tvStatus.setText("等待审核");
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.GONE);
                        tvop1.setText("查看进度");
                        tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                    }
                    break;
                // From case 4 on, ismaysend "1" adds tvop2 as a logistics button that opens
                // send_logistics_detail with orderid and detailid, and tvop1 stays the progress
                // button. For example, issale "4" with ismaysend "1" shows "等待品牌商收货" with both
                // buttons.
                case "4":
                    if (model.ismaysend.equals("1")) {
                        tvStatus.setText("等待品牌商收货");
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.VISIBLE);
                        tvop2.setText("查看物流");
                        tvop2.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://send_logistics_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                        tvop1.setText("查看进度");
                        tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                    } else {
                        // Without ismaysend "1", issale "4" shows the same label as an unreviewed
                        // request, not one of its own.
                        tvStatus.setText("等待审核");
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.GONE);
                        tvop1.setText("查看进度");
                        tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                    }
                    break;
                // Cases 7, 8/9 and 5/6 show the same label whatever ismaysend is; ismaysend only
                // decides whether the logistics button appears.
                case "7":
                    if (model.ismaysend.equals("1")) {
                        tvStatus.setText("退款成功");
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.VISIBLE);
                        tvop2.setText("查看物流");
                        tvop2.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://send_logistics_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                        tvop1.setText("查看进度");
                        tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                    } else {
                        tvStatus.setText("退款成功");
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.GONE);
                        tvop1.setText("查看进度");
                        tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                    }
                    break;
                // 8 and 9 share one body through fall-through, as do 5 and 6 and also 0 to 2, so
                // the values in each group always render identically.
                case "8":
                case "9":
                    if (model.ismaysend.equals("1")) {
                        tvStatus.setText("退款失败");
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.VISIBLE);
                        tvop2.setText("查看物流");
                        tvop2.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://send_logistics_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                        tvop1.setText("查看进度");
                        tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                    } else {
                        tvStatus.setText("退款失败");
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.GONE);
                        tvop1.setText("查看进度");
                        tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                    }
                    break;
                case "5":
                case "6":
                    if (model.ismaysend.equals("1")) {
                        // issale "5" or "6" gives "退款确认", whichever ismaysend branch runs.
                        tvStatus.setText("退款确认");
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.VISIBLE);
                        tvop2.setText("查看物流");
                        tvop2.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://send_logistics_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                        tvop1.setText("查看进度");
                        tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                    } else {
                        tvStatus.setText("退款确认");
                        tvop1.setVisibility(View.VISIBLE);
                        tvop2.setVisibility(View.GONE);
                        tvop1.setText("查看进度");
                        tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                        tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                        tvop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                            }
                        });
                    }
                    break;
                // These cases never show tvop2 and never read ismaysend, so ismaysend must be
                // non-null only for issale 3 to 9.
                case "0":
                case "1":
                case "2":
                    tvStatus.setText("等待审核");
                    tvop1.setVisibility(View.VISIBLE);
                    tvop2.setVisibility(View.GONE);
                    tvop1.setText("查看进度");
                    tvop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                    tvop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                    tvop1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + model.orderid + "/" + model.detailid);
                        }
                    });
                    break;
            }
        }
        // The product image uses pdimg1 appended to the fixed download URL, with that same string
        // as Picasso's stableKey. A placeholder is drawn until the image loads.
        Picasso.with(mContext).load("https://files.shop.example/downurl.json?key=" + model.pdimg1).stableKey("https://files.shop.example/downurl.json?key=" + model.pdimg1).fit().placeholder(R.drawable.image_place_holder).into(ivlogo);
        baseViewHolder.setText(R.id.tv_name, model.pdname);
        // shprice goes to tv_price and detailtotal to the refund line, both through
        // StringUtil.moneyFormat. The formatted amount is then passed with its label to
        // SuperStringUtil.getRefundPrice.
        baseViewHolder.setText(R.id.tv_price, StringUtil.moneyFormat(model.shprice));
        // String concatenation accepts detailrnumber of any type; 2 becomes "x2".
        baseViewHolder.setText(R.id.tv_count, "x" + model.detailrnumber);
        baseViewHolder.setText(R.id.tv_refund_money, SuperStringUtil.getRefundPrice("退款金额：", StringUtil.moneyFormat(model.detailtotal)));
        // pdtype must be non-null. Only pdtype "1" shows the sku line; every other value hides it
        // explicitly, so a reused row does not keep an earlier sku.
        if (model.pdtype.equals("1")) {
            baseViewHolder.setVisible(R.id.tv_sku, true);
            baseViewHolder.setText(R.id.tv_sku, model.getSku());
        } else {
            baseViewHolder.setVisible(R.id.tv_sku, false);
        }
    }
}
