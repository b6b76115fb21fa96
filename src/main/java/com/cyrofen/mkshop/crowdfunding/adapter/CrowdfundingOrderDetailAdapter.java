package com.cyrofen.mkshop.crowdfunding.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.model.CrowfundingOrderDetailArrayModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CrowdfundingOrderDetailAdapter extends BaseQuickAdapter<CrowfundingOrderDetailArrayModel, BaseViewHolder> {


    public CrowdfundingOrderDetailAdapter(List<CrowfundingOrderDetailArrayModel> data) {
        super(R.layout.item_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CrowfundingOrderDetailArrayModel model) {
        // Container for the tv_top action buttons; it is shown or hidden further down.
        RelativeLayout rlLookGroupProduct = baseViewHolder.getView(R.id.rl_look_group_product);
        // Tapping anywhere on the row opens the crowdfunding detail for this line's scfid and
        // pdid.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(mContext, "cyrofen://zcdetail?scfid=" + model.scfid + "&pdid=" + model.pdid);
            }
        });
        ImageView ivPhoto = baseViewHolder.getView(R.id.iv_photo);
        TextView tvTop1 = baseViewHolder.getView(R.id.tv_top1);
        TextView tvTop2 = baseViewHolder.getView(R.id.tv_top2);
        TextView tvTop3 = baseViewHolder.getView(R.id.tv_top3);
        TextView tvFlag = baseViewHolder.getView(R.id.tv_flag);
        // Hidden up front because recycled rows may still show them; tv_top3 is never shown again
        // in this method.
        tvTop3.setVisibility(View.GONE);
        tvTop2.setVisibility(View.GONE);
        Picasso.with(mContext).load("https://3.store.example/downurl.json?key=" + model.img1)
                .stableKey("https://3.store.example/downurl.json?key=" + model.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder).into(ivPhoto);
        baseViewHolder.setText(R.id.tv_price, StringUtil.moneyFormat(model.shprice));
        // pdtype "0" is a single product with an SKU line; any other value shows the product-kind
        // label instead.
        if (model.pdtype.equals("0")) {
            baseViewHolder.setVisible(R.id.tv_sku, true);
            baseViewHolder.setText(R.id.tv_sku, model.getSku());
            baseViewHolder.setVisible(R.id.tv_group_product, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_sku, false);
            baseViewHolder.setVisible(R.id.tv_group_product, true);
        }
        // The quantity is prefixed with a multiplication sign, e.g. detailrnumber 3 shows ×3.
        baseViewHolder.setText(R.id.tv_order_num, "×" + model.detailrnumber);
        // Only "1" and "2" set the label text; any other non-zero pdtype keeps whatever text the
        // view already holds.
        switch (model.pdtype) {
            case "1":
                baseViewHolder.setText(R.id.tv_group_product, "组合商品");
                break;
            case "2":
                baseViewHolder.setText(R.id.tv_group_product, "买赠商品");
                break;
        }

        // Only orderstatus "6" prefixes the name with a shipping flag, and only for detailstatus
        // "5" or "6"; other detail states under "6" show the plain name.
        if ("6".equals(model.orderstatus)) {
            switch (model.detailstatus) {
                case "5":
                    baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag("[未发货]", model.pdname));
                    break;
                case "6":
                    baseViewHolder.setText(R.id.tv_name, SuperStringUtil.getOrderFlag1("[已发货]", model.pdname));
                    break;
                default:
                    baseViewHolder.setText(R.id.tv_name, model.pdname);
                    break;
            }
        } else {
            baseViewHolder.setText(R.id.tv_name, model.pdname);
        }

        if (model.detailstatus.equals("3") | model.detailstatus.equals("4") | model.detailstatus.equals("7")) {
            tvFlag.setVisibility(View.VISIBLE);
            tvFlag.setText("退款成功>");
            tvFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Routers.open(mContext, "cyrofen://refund_detail/" + model.detailid + "/SCF");
                }
            });
        } else {
            tvFlag.setVisibility(View.GONE);
        }
        // For orderprestatus 5 to 8 the buttons depend on pdtype and refund state; for any other
        // value only pdtype matters and no complaint button appears.
        if (model.orderprestatus.equals("5") | model.orderprestatus.equals("6") | model.orderprestatus.equals("7") | model.orderprestatus.equals("8")) {
            switch (model.pdtype) {
                // A single product gets only a complaint button, and only while the line is not
                // refunded; a refunded line hides the whole panel.
                case "0":
                    if (model.detailstatus.equals("3") | model.detailstatus.equals("4") | model.detailstatus.equals("7")) {
                        rlLookGroupProduct.setVisibility(View.GONE);
                        tvTop1.setVisibility(View.GONE);
                    } else {
                        rlLookGroupProduct.setVisibility(View.VISIBLE);
                        tvTop1.setVisibility(View.VISIBLE);
                        tvTop1.setText("投诉");
                        tvTop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://complaint/" + model.detailid);
                            }
                        });
                    }
                    break;
                // Bundle and gift products always offer the view-contents button, and a line that
                // is not refunded also gets the complaint button in tv_top2. Example: prestatus
                // "6", pdtype "1", detailstatus "2" shows both buttons.
                case "1":
                case "2":
                    rlLookGroupProduct.setVisibility(View.VISIBLE);
                    tvTop1.setVisibility(View.VISIBLE);
                    if (model.detailstatus.equals("3") | model.detailstatus.equals("4") | model.detailstatus.equals("7")) {
                        tvTop1.setText("点击查看");
                        tvTop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://group_product/" + model.orderid + "/" + model.pdid);
                            }
                        });
                    } else {
                        // tv_top2 is made visible only here; it is hidden at the start of every bind.
                        tvTop2.setVisibility(View.VISIBLE);
                        tvTop1.setText("点击查看");
                        tvTop1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://group_product/" + model.orderid + "/" + model.pdid);
                            }
                        });
                        tvTop2.setText("投诉");
                        tvTop2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Routers.open(mContext, "cyrofen://complaint/" + model.detailid);
                            }
                        });
                    }
                    break;
            }
        } else {
            // Outside prestatus 5 to 8, a single product shows no panel, while bundle and gift
            // products get only the view-contents button for orderid and pdid.
            if (model.pdtype.equals("0")) {
                rlLookGroupProduct.setVisibility(View.GONE);
            } else {
                rlLookGroupProduct.setVisibility(View.VISIBLE);
                tvTop1.setVisibility(View.VISIBLE);
                tvTop1.setText("点击查看");
                tvTop1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(mContext, "cyrofen://group_product/" + model.orderid + "/" + model.pdid);
                    }
                });
            }
        }

    }
}
