/*
 * Fills each grid cell of the promotion list from one PromotionsModel: the product name, an image
 * that Picasso loads from the item's img1 key, and the formatted minimum price.
 */
package com.cyrofen.mkshop.order.promotions;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PromotionsAdapter extends BaseQuickAdapter<PromotionsModel, BaseViewHolder> {

    public PromotionsAdapter(List<PromotionsModel> data) {
        super(R.layout.item_promotions, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionsModel item) {
        helper.setText(R.id.tv_product_name,item.pdname);
        // The same request string serves as the cache key, fit sizes the image to the target view,
        // and the placeholder shows until the image loads.
        Picasso.with(mContext).load("https://img.mall.example/downurl.json?key="+item.img1).stableKey("https://img.mall.example/downurl.json?key="+item.img1).fit()
                .placeholder(R.drawable.image_place_holder).into((ImageView) helper.getView(R.id.si_img));
        helper.setText(R.id.tv_inprice, StringUtil.moneyFormat(item.minshprice));

    }
}
