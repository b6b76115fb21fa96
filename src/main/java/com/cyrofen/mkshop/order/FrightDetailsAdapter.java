/*
 * Binds freight-detail rows of three kinds into one list. The item view type picks both the layout
 * registered in the constructor and the branch in convert that fills it. Product and free-product
 * rows read the item's shopModel, while freight-text rows read its textModel, so each model must
 * carry the sub-object that matches its type. Images are loaded with Picasso from an endpoint
 * keyed by the product's img1 value.
 */
package com.cyrofen.mkshop.order;

import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.FrightDetailsModel;
import com.cyrofen.mkshop.model.FrightDetailsTextModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FrightDetailsAdapter extends BaseMultiItemQuickAdapter<FrightDetailsModel, BaseViewHolder> {

    public FrightDetailsAdapter(List<FrightDetailsModel> data) {
        super(data);
        // 0: product, 1: freight text, 2: free product
        addItemType(0, R.layout.item_fright_details_product);
        addItemType(1, R.layout.item_fright_details_text);
        addItemType(2, R.layout.item_fright_details_free);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrightDetailsModel item) {
        // The view type comes from the item's declared type; any value other than 0, 1 or 2
        // reaches default and binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                FrightDetailsModel.PdinfoInfo shopModel =item.shopModel;
                //图片
                ImageView ivProductPhoto = helper.getView(R.id.iv_product_photo);
                // stableKey equals the load URL, so Picasso caches the image under it. fit()
                // scales the image to the measured ImageView, and the placeholder shows until the
                // image arrives.
                Picasso.with(mContext).load("https://img.shop.example/downurl.json?key="+shopModel.img1)
                        .stableKey("https://img.shop.example/downurl.json?key="+shopModel.img1)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivProductPhoto);

                helper.setText(R.id.tv_product_name, shopModel.pdname);
                // Labels show unit weight, count and total weight. For example, psfweight 0.5,
                // cartnumber 4 and weight 2 give "单量:  0.5KG", "数量:  4" and "总量:  2KG".
                helper.setText(R.id.tv_product_quantity_single ,"单量:  " + shopModel.psfweight +"KG");
                helper.setText(R.id.tv_product_num ,"数量:  " +shopModel.cartnumber);
                helper.setText(R.id.tv_product_quantity_all ,"总量:  " +shopModel.weight +"KG");
                break;

            case 1:
                FrightDetailsTextModel textModel = item.textModel;
                // Postage goes through moneyFormat and then loses its first character, the same
                // handling the activity gives the header total.
                helper.setText(R.id.tv_product_fright_single ,String.format(StringUtil.moneyFormat(textModel.postage)).substring(1));
                helper.setText(R.id.tv_product_quantity_all_bottom ,textModel.weightdes);
                helper.setText(R.id.tv_product_template ,textModel.des);
                break;

            case 2:
                FrightDetailsModel.PdinfoInfo shopModelFree =item.shopModel;
                ImageView ivProductBottomPhoto = helper.getView(R.id.iv_product_bottom_photo);
                Picasso.with(mContext).load("https://img.shop.example/downurl.json?key="+shopModelFree.img1)
                        .stableKey("https://img.shop.example/downurl.json?key="+shopModelFree.img1)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivProductBottomPhoto);

                helper.setText(R.id.tv_product_bottom_name, shopModelFree.pdname);
                Button button = helper.getView(R.id.bt_product_bottom_btn);
                // The caption is the item's sendType string as sent; no click handler is attached
                // here.
                button.setText(shopModelFree.sendType);
                break;
            default:
                break;
        }
    }
}
