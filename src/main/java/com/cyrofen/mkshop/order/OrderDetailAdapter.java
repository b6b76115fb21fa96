package com.cyrofen.mkshop.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.OrderDetailArrayModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter over OrderDetailArrayModel rows that all use the item_order_detail layout. It keeps no
 * state of its own beyond the base adapter; the whole binding lives in convert.
 */
public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailArrayModel, BaseViewHolder> {

    /**
     * Hands the single row layout and the item list to BaseQuickAdapter, which then holds the list
     * as its data.
     */
    public OrderDetailAdapter(List<OrderDetailArrayModel> data) {
        super(R.layout.item_order_detail, data);
    }

    /**
     * Called by BaseQuickAdapter with the holder of the row being bound and the item at that
     * position. pdtype, isopm, orderstatus, detailstatus, orderprestatus, prestatus, issale and
     * ismaysend are read with equals or a String switch, so any of them that is null when reached
     * throws NullPointerException. Because row views are reused, most blocks set visibility
     * explicitly in each branch rather than relying on layout defaults.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final OrderDetailArrayModel orderDetailArrayModel) {
        // Container of the bottom buttons. Setting it to GONE hides every button at once and
        // removes its space, whatever the buttons inside are set to.
        RelativeLayout rlLookGroupProduct = (RelativeLayout) baseViewHolder.getView(R.id.rl_look_group_product);
        // A tap anywhere on the row opens the product detail route for pdid. The anonymous
        // listener captures this item, and it is replaced each time the row is bound again.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(mContext, "cyrofen://productdetail?pdid=" + orderDetailArrayModel.pdid);
            }
        });

        // The three bottom buttons tvTop1 to tvTop3 and the refund flag tvFlag are looked up once
        // because many later blocks change the same views.
        ImageView ivPhoto = (ImageView) baseViewHolder.getView(R.id.iv_photo);
        TextView tvTop1 = (TextView) baseViewHolder.getView(R.id.tv_top1);
        TextView tvTop2 = (TextView) baseViewHolder.getView(R.id.tv_top2);
        TextView tvTop3 = (TextView) baseViewHolder.getView(R.id.tv_top3);
        TextView tvFlag = (TextView) baseViewHolder.getView(R.id.tv_flag);

        // Requests img1 from the image download endpoint with img1 as the key. The stable key is
        // the same string as the request, so Picasso's cache matches by that exact URL. fit()
        // resizes to the ImageView's laid-out size and waits for layout, and the placeholder shows
        // until the image arrives.
        Picasso.with(mContext)
                .load("https://img.shop.example/downurl.json?key=" + orderDetailArrayModel.img1)
                .stableKey("https://img.shop.example/downurl.json?key=" + orderDetailArrayModel.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPhoto);

        // pdtype "0" shows the SKU line and hides the group label. Any other pdtype hides the SKU
        // and shows tv_group_product; its text is set at the end of convert, only for pdtype 1 or
        // 2.
        if (orderDetailArrayModel.pdtype.equals("0")) {
            baseViewHolder.setVisible(R.id.tv_sku, true);
            baseViewHolder.setText(R.id.tv_sku, orderDetailArrayModel.getSku());
            baseViewHolder.setVisible(R.id.tv_group_product, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_sku, false);
            baseViewHolder.setVisible(R.id.tv_group_product, true);
        }

        // 营销标签，如果不是营销 不显示 营销标签
        if (orderDetailArrayModel.isopm.equals("0")) {
            // isopm "0": the marketing block is hidden, tv_price holds the formatted unit price
            // shprice and tv_order_num the quantity; for example detailrnumber 2 gives "×2".
            baseViewHolder.setVisible(R.id.ll_marketing, false);
            baseViewHolder.setText(R.id.tv_price, StringUtil.moneyFormat(orderDetailArrayModel.shprice));
            baseViewHolder.setText(R.id.tv_order_num, "×" + orderDetailArrayModel.detailrnumber);
        } else {
            // Any other isopm: the marketing block is shown with mname, and the two fields swap
            // roles. tv_price now shows the quantity, and tv_order_num shows the formatted line
            // total detailtotal after the word for total.
            baseViewHolder.setVisible(R.id.ll_marketing, true);
            baseViewHolder.setText(R.id.tv_price, "×" + orderDetailArrayModel.detailrnumber);
            baseViewHolder.setText(R.id.tv_order_num,
                    String.format("共：%s", StringUtil.moneyFormat(orderDetailArrayModel.detailtotal)));
            baseViewHolder.setText(R.id.tv_marketing, orderDetailArrayModel.mname);
        }

        //已发货数量
        if (orderDetailArrayModel.orderstatus.equals("3")) {
            // For orderstatus 3 the shipped count appears only for detailstatus 3 or 4, and only
            // while it differs from the ordered quantity. Example: detailrnumber 5 with
            // sendednumber 2 shows the count 2, sendednumber 0 shows the count 0, and sendednumber
            // 5 hides it. detailstatus 5 and every other value hide it.
            if (orderDetailArrayModel.detailstatus.equals("5")) {
                baseViewHolder.setVisible(R.id.tv_sendnum, false);
            } else if (orderDetailArrayModel.detailstatus.equals("3") || orderDetailArrayModel.detailstatus.equals("4")) {
                if (orderDetailArrayModel.detailrnumber == orderDetailArrayModel.sendednumber) {
                    baseViewHolder.setVisible(R.id.tv_sendnum, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_sendnum, true);
                    // %d formats sendednumber as a whole number after the label for shipped
                    // quantity.
                    baseViewHolder.setText(R.id.tv_sendnum, String.format("已发货数量：%d", orderDetailArrayModel.sendednumber));
                }
            } else {
                baseViewHolder.setVisible(R.id.tv_sendnum, false);
            }
        } else {
            // For any orderstatus other than 3, the count appears only when orderstatus is 11 and
            // orderprestatus is 3. Here it is not compared with the ordered quantity, so a fully
            // shipped line still shows its count.
            if (orderDetailArrayModel.orderstatus.equals("11")) {
                if (orderDetailArrayModel.orderprestatus.equals("3")) {
                    baseViewHolder.setVisible(R.id.tv_sendnum, true);
                    baseViewHolder.setText(R.id.tv_sendnum, String.format("已发货数量：%d", orderDetailArrayModel.sendednumber));
                } else {
                    baseViewHolder.setVisible(R.id.tv_sendnum, false);
                }
            } else {
                baseViewHolder.setVisible(R.id.tv_sendnum, false);
            }
        }
        // 订单标签
        baseViewHolder.setText(R.id.tv_order_flag, orderDetailArrayModel.getIsopm());
        if (orderDetailArrayModel.detailstatus.equals("2") || orderDetailArrayModel.detailstatus.equals("7")) { //已退款退货成功
            baseViewHolder.setText(R.id.tv_name, orderDetailArrayModel.pdname);
        }
        // 商品标签头
        if ("3".equals(orderDetailArrayModel.orderstatus)) {
            // For orderstatus 3 the name gets a shipping tag chosen by detailstatus. 6 depends on
            // prestatus (5 gives shipped, anything else not shipped). 5 is shipped. 2 and 7 keep
            // the plain name. 3 and 4 compare the counts. The shipped tag goes through
            // getOrderFlag1 and the not shipped and partly shipped tags through getOrderFlag.
            if (orderDetailArrayModel.detailstatus.equals("6")) {
                if (orderDetailArrayModel.prestatus.equals("5")) {
                    baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag1("[已发货]", orderDetailArrayModel.pdname));
                } else {
                    baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag("[未发货]", orderDetailArrayModel.pdname));
                }
            } else if (orderDetailArrayModel.detailstatus.equals("5")) {
                baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag1("[已发货]", orderDetailArrayModel.pdname));
            } else if (orderDetailArrayModel.detailstatus.equals("2") || orderDetailArrayModel.detailstatus.equals("7")) { //已退款退货成功
                baseViewHolder.setText(R.id.tv_name, orderDetailArrayModel.pdname);
            } else {
                if (orderDetailArrayModel.detailstatus.equals("3") || orderDetailArrayModel.detailstatus.equals("4")) {
                    // Equal counts give the shipped tag, zero sent gives not shipped, and anything
                    // in between gives partly shipped. Example: 5 ordered with 0 sent is not
                    // shipped, 3 sent is partly shipped, and 5 sent is shipped. Equality is tested
                    // first, so 0 ordered with 0 sent counts as shipped.
                    if ((orderDetailArrayModel.sendednumber == orderDetailArrayModel.detailrnumber || orderDetailArrayModel.sendednumber == 0)) {
                        if (orderDetailArrayModel.sendednumber == orderDetailArrayModel.detailrnumber) {
                            baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag1("[已发货]", orderDetailArrayModel.pdname));
                        } else {
                            baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag("[未发货]", orderDetailArrayModel.pdname));
                        }
                    } else {
                        baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag("[部分发货]", orderDetailArrayModel.pdname));
                    }
                } else {
                    // detailstatus values outside 2 to 7, such as 0, 1 or 8, reach here and get
                    // the not shipped tag.
                    baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag("[未发货]", orderDetailArrayModel.pdname));
                }
            }
        } else {
            // Every orderstatus except 3 starts with the plain name here; the next block may
            // replace it when orderstatus is 11.
            baseViewHolder.setText(R.id.tv_name, orderDetailArrayModel.pdname);
        }

        //订单状态为11时的商品标签头
        if ("11".equals(orderDetailArrayModel.orderstatus)) {
            // orderstatus 11 repeats the status 3 tag rules, but only when orderprestatus is 3;
            // otherwise the plain name is written again. This block runs after the one above, so
            // for status 11 its result is the final text of tv_name.
            if ("3".equals(orderDetailArrayModel.orderprestatus)) {
                if (orderDetailArrayModel.detailstatus.equals("6")) {
                    if (orderDetailArrayModel.prestatus.equals("5")) {
                        baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag1("[已发货]", orderDetailArrayModel.pdname));
                    } else {
                        baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag("[未发货]", orderDetailArrayModel.pdname));
                    }
                } else if (orderDetailArrayModel.detailstatus.equals("5")) {
                    baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag1("[已发货]", orderDetailArrayModel.pdname));
                } else if (orderDetailArrayModel.detailstatus.equals("2") || orderDetailArrayModel.detailstatus.equals("7")) { //已退款退货成功
                    baseViewHolder.setText(R.id.tv_name, orderDetailArrayModel.pdname);
                } else {
                    if (orderDetailArrayModel.detailstatus.equals("3") || orderDetailArrayModel.detailstatus.equals("4")) {
                        // Same three-way count test as for status 3. Example: 4 ordered and 1 sent
                        // gives the partly shipped tag through getOrderFlag.
                        if ((orderDetailArrayModel.sendednumber == orderDetailArrayModel.detailrnumber || orderDetailArrayModel.sendednumber == 0)) {
                            if (orderDetailArrayModel.sendednumber == orderDetailArrayModel.detailrnumber) {
                                baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag1("[已发货]", orderDetailArrayModel.pdname));
                            } else {
                                baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag("[未发货]", orderDetailArrayModel.pdname));
                            }
                        } else {
                            baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag("[部分发货]", orderDetailArrayModel.pdname));
                        }
                    } else {
                        baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag("[未发货]", orderDetailArrayModel.pdname));
                    }
                }
            } else {
                baseViewHolder.setText(R.id.tv_name, orderDetailArrayModel.pdname);
            }
        }

        //退款商品的详情跳转
        switch (orderDetailArrayModel.detailstatus) {
            // tvFlag is a tappable refund progress label chosen by detailstatus. For 6 it shows
            // only when orderstatus is 11, and issale picks the text: 0 to 2 awaiting review, 3
            // waiting for me to ship, 4 waiting for the brand to receive, 5 or 6 refund
            // confirmation, 7 refund succeeded. Each of these opens refund_lease_back_detail with
            // orderid and detailid. For any other orderstatus the label is GONE.
            case "6":
                if ("11".equals(orderDetailArrayModel.orderstatus)) {
                    tvFlag.setVisibility(View.VISIBLE);
                    switch (orderDetailArrayModel.issale) {
                        case "0":
                        case "1":
                        case "2":
                            tvFlag.setText("等待审核>");
                            tvFlag.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Route segments are orderid then detailid, joined with
                                    // slashes, the same pattern every refund_lease_back_detail
                                    // link in this switch uses.
                                    Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + orderDetailArrayModel.orderid + "/" + orderDetailArrayModel.detailid);
                                }
                            });
                            break;
                        case "3":
                            tvFlag.setText("等待我发货>");
                            tvFlag.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + orderDetailArrayModel.orderid + "/" + orderDetailArrayModel.detailid);
                                }
                            });
                            break;
                        case "4":
                            tvFlag.setText("等待品牌商收货>");
                            tvFlag.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + orderDetailArrayModel.orderid + "/" + orderDetailArrayModel.detailid);
                                }
                            });
                            break;
                        case "5":
                        case "6":
                            tvFlag.setText("退款确认>");
                            tvFlag.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + orderDetailArrayModel.orderid + "/" + orderDetailArrayModel.detailid);
                                }
                            });
                            break;
                        case "7":
                            tvFlag.setText("退款成功>");
                            tvFlag.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + orderDetailArrayModel.orderid + "/" + orderDetailArrayModel.detailid);
                                }
                            });
                            break;
                    }
                } else {
                    tvFlag.setVisibility(View.GONE);
                }
                break;
            // Detail states 1, 3, 4 and 5 remove the refund label with GONE.
            case "1":
            case "3":
            case "4":
            case "5":
                tvFlag.setVisibility(View.GONE);
                break;
            // Detail state 7 reads refund succeeded and opens refund_lease_back_detail with
            // orderid and detailid, whatever orderstatus is.
            case "7":
                tvFlag.setVisibility(View.VISIBLE);
                tvFlag.setText("退款成功>");
                tvFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(mContext, "cyrofen://refund_lease_back_detail/" + orderDetailArrayModel.orderid + "/" + orderDetailArrayModel.detailid);
                    }
                });
                break;
            // States 2 and 8 also read refund succeeded, but open a different route,
            // refund_detail, which takes only detailid.
            case "2":
            case "8":
                tvFlag.setVisibility(View.VISIBLE);
                tvFlag.setText("退款成功>");
                tvFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(mContext, "cyrofen://refund_detail/" + orderDetailArrayModel.detailid);
                    }
                });
                break;
        }

        // The bottom buttons split on isopm. This branch handles any value other than "0", and the
        // else branch handles "0". In both, a block for detailstatus 6 or 7 then switches on
        // issale and overwrites the buttons set just before it.
        if (!orderDetailArrayModel.isopm.equals("0")) {
            //如果主订单状态为0/6/7/8/9/10/13，底部按钮都消失
            if (orderDetailArrayModel.orderstatus.equals("0") |
                    orderDetailArrayModel.orderstatus.equals("6") |
                    orderDetailArrayModel.orderstatus.equals("7") |
                    orderDetailArrayModel.orderstatus.equals("8") |
                    orderDetailArrayModel.orderstatus.equals("9") |
                    orderDetailArrayModel.orderstatus.equals("10") |
                    orderDetailArrayModel.orderstatus.equals("13")) {
                // Order states 0, 6, 7, 8, 9, 10 and 13 hide the whole bar and make all three
                // buttons INVISIBLE. The single | evaluates every equals call, yet gives the same
                // result as ||.
                rlLookGroupProduct.setVisibility(View.GONE);
                tvTop1.setVisibility(View.INVISIBLE);
                tvTop2.setVisibility(View.INVISIBLE);
                tvTop3.setVisibility(View.INVISIBLE);
            } else {
                // In other order states, detailstatus 6, 7, 2 or 8 give a plain product (pdtype
                // "0") no bar at all.
                if (orderDetailArrayModel.detailstatus.equals("6") |
                        orderDetailArrayModel.detailstatus.equals("7") |
                        orderDetailArrayModel.detailstatus.equals("2") |
                        orderDetailArrayModel.detailstatus.equals("8")) {//商品明细状态为6/7/2/8时，普通商品隐藏底部按钮
                    if (orderDetailArrayModel.pdtype.equals("0")) {
                        rlLookGroupProduct.setVisibility(View.GONE);
                    } else {//否则显示一个底部按钮
                        // Any other pdtype gets one tap to view button. It opens group_product
                        // with orderid and pdid, and the buttons made INVISIBLE keep their space
                        // in the layout.
                        rlLookGroupProduct.setVisibility(View.VISIBLE);
                        tvTop1.setVisibility(View.VISIBLE);
                        tvTop2.setVisibility(View.INVISIBLE);
                        tvTop3.setVisibility(View.INVISIBLE);
                        tvTop1.setText("点击查看");
                        tvTop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid + "/" +
                                        orderDetailArrayModel.pdid);
                            }
                        });
                    }
                } else {
                    // Any other detail state shows the bar. A plain product gets only the
                    // complaint button, routed by detailid alone. Other product types get tap to
                    // view first and complaint second.
                    rlLookGroupProduct.setVisibility(View.VISIBLE);
                    if (orderDetailArrayModel.pdtype.equals("0")) {//商品类型为普通商品
                        //一个按钮【投诉】
                        tvTop1.setVisibility(View.VISIBLE);
                        tvTop2.setVisibility(View.INVISIBLE);
                        tvTop3.setVisibility(View.INVISIBLE);
                        tvTop1.setText("投诉");
                        tvTop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://complaint/" + orderDetailArrayModel.detailid);
                            }
                        });
                    } else {
                        //两个按钮【点击查看】【投诉】
                        tvTop1.setVisibility(View.VISIBLE);
                        tvTop2.setVisibility(View.VISIBLE);
                        tvTop3.setVisibility(View.INVISIBLE);
                        tvTop1.setText("点击查看");
                        tvTop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                        + "/" + orderDetailArrayModel.pdid);
                            }
                        });
                        tvTop2.setText("投诉");
                        tvTop2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://complaint/" + orderDetailArrayModel.detailid);
                            }
                        });
                    }
                }

                // For detailstatus 6 or 7 the buttons chosen just above are overwritten according
                // to issale. 1 or 2 leave only tap to view for non-plain types. 3 adds courier
                // shipping. 4 to 6 add view logistics when ismaysend is "1". For other issale
                // values, such as 0 or 7, the earlier choice stands.
                if (orderDetailArrayModel.detailstatus.equals("7") | orderDetailArrayModel.detailstatus.equals("6")) {
                    switch (orderDetailArrayModel.issale) {
                        case "1":
                        case "2":
                            // issale 1 or 2: a plain product hides the bar. Other types show one
                            // tap to view, with text colour mk_corner_mark and the btn1 selector
                            // background set together as a pair.
                            if (orderDetailArrayModel.pdtype.equals("0")) {
                                rlLookGroupProduct.setVisibility(View.GONE);
                            } else {
                                rlLookGroupProduct.setVisibility(View.VISIBLE);
                                tvTop1.setVisibility(View.VISIBLE);
                                tvTop2.setVisibility(View.INVISIBLE);
                                tvTop3.setVisibility(View.INVISIBLE);

                                tvTop1.setText("点击查看");
                                tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                tvTop1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.pdid);
                                    }
                                });
                            }
                            break;
                        case "3":
                            // issale 3: the courier shipping button stands alone for a plain
                            // product, or comes second after tap to view for other types. Both
                            // open sendOutGoods with orderid and detailid.
                            rlLookGroupProduct.setVisibility(View.VISIBLE);
                            if (orderDetailArrayModel.pdtype.equals("0")) {
                                tvTop1.setVisibility(View.VISIBLE);
                                tvTop2.setVisibility(View.INVISIBLE);
                                tvTop3.setVisibility(View.INVISIBLE);

                                tvTop1.setText("快递发货");
                                tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                tvTop1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://sendOutGoods/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.detailid);
                                    }
                                });
                            } else {
                                tvTop1.setVisibility(View.VISIBLE);
                                tvTop2.setVisibility(View.VISIBLE);
                                tvTop3.setVisibility(View.INVISIBLE);

                                tvTop1.setText("点击查看");
                                tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                tvTop1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.pdid);
                                    }
                                });
                                tvTop2.setText("快递发货");
                                tvTop2.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                tvTop2.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                tvTop2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://sendOutGoods/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.detailid);
                                    }
                                });
                            }
                            break;
                        case "4":
                        case "5":
                        case "6":
                            // issale 4 to 6 with ismaysend "1" show view logistics in the second
                            // style (mk_text2 text, btn2 selector). It opens send_logistics_detail
                            // with orderid and detailid, alone for a plain product or after tap to
                            // view.
                            if (orderDetailArrayModel.ismaysend.equals("1")) {//表示是否可以发货
                                rlLookGroupProduct.setVisibility(View.VISIBLE);
                                if (orderDetailArrayModel.pdtype.equals("0")) {
                                    tvTop1.setVisibility(View.VISIBLE);
                                    tvTop2.setVisibility(View.INVISIBLE);
                                    tvTop3.setVisibility(View.INVISIBLE);

                                    tvTop1.setText("查看物流");
                                    tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                                    tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                                    tvTop1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Routers.open(mContext, "cyrofen://send_logistics_detail/" + orderDetailArrayModel.orderid
                                                    + "/" + orderDetailArrayModel.detailid);
                                        }
                                    });
                                } else {
                                    tvTop1.setVisibility(View.VISIBLE);
                                    tvTop2.setVisibility(View.VISIBLE);
                                    tvTop3.setVisibility(View.INVISIBLE);

                                    tvTop1.setText("点击查看");
                                    tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                    tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                    tvTop1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                                    + "/" + orderDetailArrayModel.pdid);
                                        }
                                    });
                                    tvTop2.setText("查看物流");
                                    tvTop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                                    tvTop2.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                                    tvTop2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Routers.open(mContext, "cyrofen://send_logistics_detail/" + orderDetailArrayModel.orderid
                                                    + "/" + orderDetailArrayModel.detailid);
                                        }
                                    });
                                }
                            } else {
                                // With any other ismaysend the result is the same as issale 1 or
                                // 2: no bar for a plain product, one tap to view otherwise.
                                if (orderDetailArrayModel.pdtype.equals("0")) {
                                    rlLookGroupProduct.setVisibility(View.GONE);
                                } else {
                                    rlLookGroupProduct.setVisibility(View.VISIBLE);
                                    tvTop1.setVisibility(View.VISIBLE);
                                    tvTop2.setVisibility(View.INVISIBLE);
                                    tvTop3.setVisibility(View.INVISIBLE);

                                    tvTop1.setText("点击查看");
                                    tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                    tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                    tvTop1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                                    + "/" + orderDetailArrayModel.pdid);
                                        }
                                    });
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            //如果商品明细状态为6或7，最多只显示一个按钮
            if (orderDetailArrayModel.detailstatus.equals("6") |
                    orderDetailArrayModel.detailstatus.equals("7")) {
                // isopm "0" with detailstatus 6 or 7: the second and third buttons are removed
                // with GONE. A plain product also removes tvTop1, and other types keep a single
                // tap to view.
                tvTop2.setVisibility(View.GONE);
                tvTop3.setVisibility(View.GONE);
                if (orderDetailArrayModel.pdtype.equals("0")) {//商品类型为普通商品
                    tvTop1.setVisibility(View.GONE);

                } else {
                    //一个按钮【点击查看】
                    tvTop1.setVisibility(View.VISIBLE);
                    tvTop1.setText("点击查看");
                    tvTop1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                    + "/" + orderDetailArrayModel.pdid);
                        }
                    });
                }
            } else {
                // Other detail states for a plain product: the bar is first made visible, then
                // hidden again for detailstatus 2 or 8, so the second call decides. Otherwise it
                // shows complaint, then refund.
                if (orderDetailArrayModel.pdtype.equals("0")) {
                    //普通商品显示 投诉和退款
                    rlLookGroupProduct.setVisibility(View.VISIBLE);
                    if ((orderDetailArrayModel.detailstatus.equals("2") | orderDetailArrayModel.detailstatus.equals("8"))) {
                        rlLookGroupProduct.setVisibility(View.GONE);
                    } else {
                        tvTop1.setVisibility(View.VISIBLE);
                        tvTop2.setVisibility(View.VISIBLE);
                        tvTop3.setVisibility(View.GONE);
                        tvTop1.setText("投诉");
                        tvTop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://complaint/" + orderDetailArrayModel.detailid);
                            }
                        });
                        // Refund opens apply_refund with orderid and detailid, while complaint
                        // above opens complaint with detailid only.
                        tvTop2.setText("退款");
                        tvTop2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://apply_refund/" + orderDetailArrayModel.orderid
                                        + "/" + orderDetailArrayModel.detailid);
                            }
                        });
                    }
                } else {
                    //（商品类型为：1/2）显示 点击查看、投诉、退款
                    switch (orderDetailArrayModel.pdtype) {
                        // Only pdtype 1 and 2 are handled here. detailstatus 2 or 8 leave a single
                        // tap to view. Otherwise three buttons appear in order: tap to view,
                        // complaint, refund.
                        case "1":
                        case "2":
                            rlLookGroupProduct.setVisibility(View.VISIBLE);
                            //商品明细状态为2或8时 只显示 点击查看
                            if ((orderDetailArrayModel.detailstatus.equals("2") | orderDetailArrayModel.detailstatus.equals("8"))) {
                                tvTop1.setVisibility(View.VISIBLE);
                                tvTop2.setVisibility(View.GONE);
                                tvTop3.setVisibility(View.GONE);
                                tvTop1.setText("点击查看");
                                tvTop1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.pdid);
                                    }
                                });

                            } else {
                                tvTop1.setVisibility(View.VISIBLE);
                                tvTop2.setVisibility(View.VISIBLE);
                                tvTop3.setVisibility(View.VISIBLE);
                                tvTop1.setText("点击查看");
                                tvTop2.setText("投诉");
                                tvTop3.setText("退款");
                                tvTop1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.pdid);
                                    }
                                });
                                tvTop2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://complaint/" + orderDetailArrayModel.detailid);
                                    }
                                });
                                tvTop3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://apply_refund/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.detailid);
                                    }
                                });
                            }
                            break;
                        default:
                            break;

                    }
                }
            }
            //主订单状态为0/6/7/8/9/10/13时，底部只显示一个商品查询
            if (orderDetailArrayModel.orderstatus.equals("0") | orderDetailArrayModel.orderstatus.equals("6") |
                    orderDetailArrayModel.orderstatus.equals("7") | orderDetailArrayModel.orderstatus.equals("8") |
                    orderDetailArrayModel.orderstatus.equals("9") | orderDetailArrayModel.orderstatus.equals("10") |
                    orderDetailArrayModel.orderstatus.equals("13")) {
                // Runs after the detail-state blocks and overwrites them in order states 0, 6, 7,
                // 8, 9, 10 and 13: a plain product hides the bar, and pdtype 1 or 2 keep only tap
                // to view. Example: orderstatus 8, detailstatus 1 and pdtype 2 first get three
                // buttons above and end with tap to view alone.
                tvTop1.setVisibility(View.VISIBLE);
                tvTop2.setVisibility(View.INVISIBLE);
                tvTop3.setVisibility(View.INVISIBLE);
                switch (orderDetailArrayModel.pdtype) {
                    case "0":
                        rlLookGroupProduct.setVisibility(View.GONE);
                        break;
                    case "1":
                    case "2":
                        rlLookGroupProduct.setVisibility(View.VISIBLE);
                        tvTop1.setVisibility(View.VISIBLE);
                        tvTop1.setText("点击查看");
                        tvTop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                        + "/" + orderDetailArrayModel.pdid);
                            }
                        });
                        break;
                }
            } else {
                // In other order states, detailstatus 6 or 7 apply the same issale rules as the
                // isopm branch, and these overwrite the buttons set above.
                if (orderDetailArrayModel.detailstatus.equals("7") | orderDetailArrayModel.detailstatus.equals("6")) {
                    //底部显示按钮根据售后状态和商品类型判断
                    switch (orderDetailArrayModel.issale) {
                        case "1":
                        case "2":
                            // issale 1 or 2: no bar for a plain product, otherwise a single tap to
                            // view in the mk_corner_mark and btn1 style.
                            if (orderDetailArrayModel.pdtype.equals("0")) {
                                rlLookGroupProduct.setVisibility(View.GONE);
                            } else {
                                rlLookGroupProduct.setVisibility(View.VISIBLE);
                                tvTop1.setVisibility(View.VISIBLE);
                                tvTop2.setVisibility(View.INVISIBLE);
                                tvTop3.setVisibility(View.INVISIBLE);

                                tvTop1.setText("点击查看");
                                tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                tvTop1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.pdid);
                                    }
                                });
                            }
                            break;
                        case "3":
                            // issale 3 always shows the bar, with courier shipping opening
                            // sendOutGoods by orderid and detailid, placed first for a plain
                            // product and second for other types.
                            rlLookGroupProduct.setVisibility(View.VISIBLE);
                            if (orderDetailArrayModel.pdtype.equals("0")) {
                                tvTop1.setVisibility(View.VISIBLE);
                                tvTop2.setVisibility(View.INVISIBLE);
                                tvTop3.setVisibility(View.INVISIBLE);

                                tvTop1.setText("快递发货");
                                tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                tvTop1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://sendOutGoods/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.detailid);
                                    }
                                });
                            } else {
                                tvTop1.setVisibility(View.VISIBLE);
                                tvTop2.setVisibility(View.VISIBLE);
                                tvTop3.setVisibility(View.INVISIBLE);

                                tvTop1.setText("点击查看");
                                tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                tvTop1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.pdid);
                                    }
                                });
                                tvTop2.setText("快递发货");
                                tvTop2.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                tvTop2.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                tvTop2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Routers.open(mContext, "cyrofen://sendOutGoods/" + orderDetailArrayModel.orderid
                                                + "/" + orderDetailArrayModel.detailid);
                                    }
                                });
                            }
                            break;
                        case "4":
                        case "5":
                        case "6":
                            // issale 4 to 6 with ismaysend "1" show view logistics in the mk_text2
                            // and btn2 style, opening send_logistics_detail with orderid and
                            // detailid.
                            if (orderDetailArrayModel.ismaysend.equals("1")) {//表示是否可以发货
                                rlLookGroupProduct.setVisibility(View.VISIBLE);
                                if (orderDetailArrayModel.pdtype.equals("0")) {
                                    tvTop1.setVisibility(View.VISIBLE);
                                    tvTop2.setVisibility(View.INVISIBLE);
                                    tvTop3.setVisibility(View.INVISIBLE);

                                    tvTop1.setText("查看物流");
                                    tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                                    tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                                    tvTop1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Routers.open(mContext, "cyrofen://send_logistics_detail/" + orderDetailArrayModel.orderid
                                                    + "/" + orderDetailArrayModel.detailid);
                                        }
                                    });
                                } else {
                                    tvTop1.setVisibility(View.VISIBLE);
                                    tvTop2.setVisibility(View.VISIBLE);
                                    tvTop3.setVisibility(View.INVISIBLE);

                                    tvTop1.setText("点击查看");
                                    tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                    tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                    tvTop1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                                    + "/" + orderDetailArrayModel.pdid);
                                        }
                                    });
                                    tvTop2.setText("查看物流");
                                    tvTop2.setTextColor(mContext.getResources().getColor(R.color.mk_text2));
                                    tvTop2.setBackgroundResource(R.drawable.mk_order_detail_btn2_selector);
                                    tvTop2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Routers.open(mContext, "cyrofen://send_logistics_detail/" + orderDetailArrayModel.orderid
                                                    + "/" + orderDetailArrayModel.detailid);
                                        }
                                    });
                                }
                            } else {
                                // If shipping is not possible, a plain product hides the bar and
                                // other types keep one tap to view.
                                if (orderDetailArrayModel.pdtype.equals("0")) {
                                    rlLookGroupProduct.setVisibility(View.GONE);
                                } else {
                                    rlLookGroupProduct.setVisibility(View.VISIBLE);
                                    tvTop1.setVisibility(View.VISIBLE);
                                    tvTop2.setVisibility(View.INVISIBLE);
                                    tvTop3.setVisibility(View.INVISIBLE);

                                    tvTop1.setText("点击查看");
                                    tvTop1.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
                                    tvTop1.setBackgroundResource(R.drawable.mk_order_detail_btn1_selector);
                                    tvTop1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Routers.open(mContext, "cyrofen://group_product/" + orderDetailArrayModel.orderid
                                                    + "/" + orderDetailArrayModel.pdid);
                                        }
                                    });
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }


        // Sets the group label, which is visible for non-plain products: pdtype 1 reads
        // combination product and 2 reads buy-with-gift product. No other pdtype sets the label
        // here.
        switch (orderDetailArrayModel.pdtype) {
            case "1":
                baseViewHolder.setText(R.id.tv_group_product, "组合商品");
                break;
            case "2":
                baseViewHolder.setText(R.id.tv_group_product, "买赠商品");
                break;
        }
    }
}
