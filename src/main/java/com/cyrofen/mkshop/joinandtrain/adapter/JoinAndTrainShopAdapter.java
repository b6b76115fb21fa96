/*
 * Renders the product rows of a shop list with name, brand, the price text from getInPrice and an
 * image loaded by Picasso from the img1 key. Tapping a row routes to the product detail page with
 * the model's pdid.
 */
package com.cyrofen.mkshop.joinandtrain.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainProductModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JoinAndTrainShopAdapter extends BaseQuickAdapter<JoinAndTrainProductModel, BaseViewHolder> {

    public JoinAndTrainShopAdapter(List<JoinAndTrainProductModel> data) {
        super(R.layout.mk_joinandtrain_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final JoinAndTrainProductModel model) {
        ImageView ivIcon = baseViewHolder.getView(R.id.iv_logo);
        baseViewHolder.setText(R.id.tv_product_name, model.pdname);
        baseViewHolder.setText(R.id.tv_brand_name, model.bdname);
        baseViewHolder.setText(R.id.tv_spprice, model.getInPrice());
        // The stableKey matches the load URL, so rows showing the same img1 share one cache entry.
        // fit() waits until the ImageView has been measured.
        Picasso.with(mContext).load("https://images.example/downurl.json?key=" + model.img1)
                .stableKey("https://images.example/downurl.json?key=" + model.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder).into(ivIcon);
        // Replaced on every bind so that a recycled row routes to its current model's pdid and not
        // to a previous one.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext, "cyrofen://serviceproductdetail?pdid=" + model.pdid);
            }
        });
    }
}
