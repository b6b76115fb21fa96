/*
 * Binds category products to list rows. Each row has a sale-state badge, an add-to-cart button
 * that is enabled only when the product can be sold, name, brand, price, picture and a coloured
 * price tag. The adapter handles no clicks itself: it registers the cart button so that taps reach
 * the item-child click listener the owner sets on the adapter.
 */
package com.cyrofen.mkshop.main.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.TypeProductModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<TypeProductModel, BaseViewHolder> {

    public ProductAdapter(List<TypeProductModel> productModels) {
        super(R.layout.item_classifcation_product, productModels);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeProductModel item) {
        TextView tv_add_shopcart = helper.getView(R.id.tv_add_shopcart);
        // States 0 and 1 both disable the cart button and show a badge; only 2 enables it. An
        // unlisted state changes neither, so a recycled row keeps the previous item's button and
        // badge.
        switch (item.getSaleState()) {
            case "0":
                //已售罄
                tv_add_shopcart.setEnabled(false);
                helper.setVisible(R.id.iv_state, true);
                helper.setBackgroundRes(R.id.iv_state, R.drawable.icon_small_sale_complete);
                break;
            case "1":
                //已参展
                tv_add_shopcart.setEnabled(false);
                helper.setVisible(R.id.iv_state, true);
                helper.setBackgroundRes(R.id.iv_state, R.mipmap.mk_exhibiting_good);
                break;
            case "2":
                //可以销售
                helper.setVisible(R.id.iv_state, false);
                tv_add_shopcart.setEnabled(true);
                break;
        }
        helper.setText(R.id.tv_product_name, item.pdname);
        helper.setText(R.id.tv_product_brand, item.brname);
        helper.setText(R.id.tv_product_price, item.getInPrice());

        ImageView ivImg = helper.getView(R.id.iv_img);
        Picasso.with(mContext).load("https://images.shop.example/downurl.json?key=" + item.img1)
                .stableKey("https://images.shop.example/downurl.json?key=" + item.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivImg);
        // This registration repeats on each bind, and the owner identifies the row from the
        // position its listener receives.
        helper.addOnClickListener(R.id.tv_add_shopcart);
        helper.setText(R.id.price_tag, item.texttag);
        // A value of 0 gives the first tag background with orange text, while 1 and 2 share the
        // second background with red text. Other values keep the reused row's styling.
        switch (item.isShowActive) {
            case 0:
                helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg1)
                        .setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
                break;
            case 1:
            case 2:
                helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg2)
                        .setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                break;
        }
    }
}
