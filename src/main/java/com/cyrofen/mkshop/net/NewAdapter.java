/*
 * Binds BrandProductModel rows into the small product card layout of a BaseQuickAdapter list. Each
 * row loads its image, shows prices, name and tag, sets a sale-state badge, and opens the product
 * detail route on tap.
 */
package com.cyrofen.mkshop.net;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.brand.BrandProductModel;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewAdapter extends BaseQuickAdapter<BrandProductModel, BaseViewHolder> {

    public NewAdapter(List<BrandProductModel> data) {
        super(R.layout.item_homepage_small_content, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final BrandProductModel brandProductModel) {
        ImageView ivPic = baseViewHolder.getView(R.id.iv_pic);
        // A new listener is set on each bind and captures this row's model, so a recycled view
        // opens the product it currently shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Routers.open(mContext, "cyrofen://productdetail?pdid=" + brandProductModel.pdid);
            }
        });
        // Sale state "0" and "1" show the badge with different images and "2" hides it; any other
        // value leaves the badge as the recycled view last had it.
        switch (brandProductModel.getSaleState()) {
            case "0":
                baseViewHolder.setVisible(R.id.iv_sale_complete, true);
                baseViewHolder.setImageResource(R.id.iv_sale_complete,R.drawable.icon_small_sale_complete);
                break;
            case "1":
                baseViewHolder.setVisible(R.id.iv_sale_complete, true);
                baseViewHolder.setImageResource(R.id.iv_sale_complete, R.mipmap.mk_exhibiting_good);
                break;
            case "2":
                baseViewHolder.setVisible(R.id.iv_sale_complete, false);
                break;
        }

        // The same URL is used as the stable cache key, and fit() waits for the view's size and
        // scales the image to it.
        Picasso.with(mContext).load("https://3.shop.example/downurl.json?key=" + brandProductModel.img1)
                .stableKey("https://3.shop.example/downurl.json?key=" + brandProductModel.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPic);

        baseViewHolder.setText(R.id.tv_inprice, brandProductModel.getInPrice());
        baseViewHolder.setText(R.id.tv_profit, brandProductModel.getMaxpecent());
        baseViewHolder.setText(R.id.tv_product_name, brandProductModel.pdname);
        baseViewHolder.setText(R.id.price_tag, brandProductModel.texttag);
        // isShowActive 1 and 2 share the second tag background and red text, while 0 uses the
        // first background and an orange text; any other value keeps whatever style the recycled
        // view had.
        switch (brandProductModel.isShowActive){
            case 1:
            case 2:
                baseViewHolder.setBackgroundRes(R.id.price_tag,R.drawable.mk_product_tag_bg2)
                        .setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                break;
            case 0:
                baseViewHolder.setBackgroundRes(R.id.price_tag,R.drawable.mk_product_tag_bg1)
                        .setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
        }

    }
}
