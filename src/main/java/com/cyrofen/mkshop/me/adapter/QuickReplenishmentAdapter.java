/*
 * Binds product rows for the quick-replenishment list using the classification product layout. It
 * sets the state icon and add-to-cart enabled state from listing and sale state, then the name,
 * brand, price, tag, image and add-to-cart click forwarding. A time-limited flag checked
 * afterwards can disable the button and prefix the name, overriding the earlier state result.
 */
package com.cyrofen.mkshop.me.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.QuickProductModel;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class QuickReplenishmentAdapter extends BaseQuickAdapter<QuickProductModel, BaseViewHolder> {

    public QuickReplenishmentAdapter(List<QuickProductModel> data) {
        super(R.layout.item_classifcation_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickProductModel item) {
        TextView tvShopCart = helper.getView(R.id.tv_add_shopcart); //加入购物车

        // pdstate must be non-null. Any value other than "3" shows the collect_no icon and
        // disables add-to-cart.
        if (!item.pdstate.equals("3")) { //下架以及其他状态
            helper.setVisible(R.id.iv_state, true);   //显示状态图标
            tvShopCart.setEnabled(false); //加入购物车按钮不可开启
            helper.setImageResource(R.id.iv_state, R.drawable.collect_no);
        } else {
            // When pdstate is "3", a sale state outside "0" to "2" falls to default. That leaves
            // the icon and the button enabled state as the recycled view last had them.
            switch (item.getSaleState()) {   //上架-0：售罄,1：参展商品，2：正常销售
                case "0":
                    helper.setVisible(R.id.iv_state, true);   //显示状态图标
                    tvShopCart.setEnabled(false); //加入购物车按钮不可开启
                    helper.setImageResource(R.id.iv_state, R.drawable.icon_small_sale_complete);
                    break;
                case "1":
                    helper.setVisible(R.id.iv_state, true);   //显示状态图标
                    tvShopCart.setEnabled(false);
                    helper.setImageResource(R.id.iv_state, R.mipmap.mk_exhibiting_good);
                    break;
                case "2":
                    helper.setVisible(R.id.iv_state, false);   //隐藏状态图标
                    tvShopCart.setEnabled(true); //加入购物车按钮可开启
                    break;
                default:
                    break;
            }
        }
        // This plain name is replaced below by the prefixed version when istimeby is "1".
        helper.setText(R.id.tv_product_name, item.pdname);
        helper.setText(R.id.tv_product_brand, item.brname);
        helper.setText(R.id.tv_product_price, item.getInPrice());
        helper.setText(R.id.price_tag, item.texttag);
        ImageView ivImg = helper.getView(R.id.iv_img);
        // The image URL and stable cache key are the download endpoint with img1 appended, and a
        // placeholder shows until the image loads.
        Picasso.with(mContext)
                .load("https://3.shop.example/downurl.json?key=" + item.img1)
                .stableKey("https://3.shop.example/downurl.json?key=" + item.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivImg);
        helper.addOnClickListener(R.id.tv_add_shopcart);
        // istimeby must be non-null. A value of "1" disables the button even after sale state "2"
        // enabled it. For example, pdstate "3", sale state "2" and istimeby "1" give a hidden
        // state icon but a disabled button.
        if (item.istimeby.equals("1")) {
            tvShopCart.setEnabled(false);
            helper.setText(R.id.tv_product_name, SuperStringUtil.getSpannableStringBuilder("【限时购】",item.pdname));
        }

        // A value of 0 gives the orange tag style and 1 or 2 give the red one. Other values keep
        // the recycled view's styling.
        switch (item.isShowActive) {
            case 0:
                helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg1).setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
                break;

            case 1:
            case 2:
                helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg2).setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                break;
        }

    }
}
