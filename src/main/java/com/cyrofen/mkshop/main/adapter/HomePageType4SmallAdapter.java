/*
 * Binds product entries to small home-page cards, a compact form of the large card. Each card
 * shows a sale-state badge, the picture, shop price, profit and name, and a tap on the card routes
 * to product detail by numeric id. Because views are reused, every field is set again on each
 * bind.
 */
package com.cyrofen.mkshop.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.HomePageChildModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomePageType4SmallAdapter extends BaseQuickAdapter<HomePageChildModel, BaseViewHolder> {
    public HomePageType4SmallAdapter(List<HomePageChildModel> dataChildList) {
        super(R.layout.item_homepage_small_content, dataChildList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomePageChildModel item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        // On these cards the badge is drawn as the image content rather than the background. Each
        // listed state sets visibility, so a recycled card shows the right badge, but an unlisted
        // state keeps whatever the reused view had.
        switch (item.getSaleState()) {
            case "0":
                helper.setVisible(R.id.iv_sale_complete, true);
                helper.setImageResource(R.id.iv_sale_complete, R.drawable.icon_small_sale_complete);

                break;
            case "1":
                helper.setVisible(R.id.iv_sale_complete, true);
                helper.setImageResource(R.id.iv_sale_complete, R.mipmap.mk_exhibiting_good);
                break;
            case "2":
                helper.setVisible(R.id.iv_sale_complete, false);
                break;
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // idInt is concatenated as decimal text, so an id of 42 yields pdid=42.
                Routers.open(mContext, "cyrofen://productdetail?pdid=" + item.idInt);
            }
        });
        // The same key string is both the download address and Picasso's stable cache key, so a
        // cached bitmap is reused whenever the key repeats.
        Picasso.with(mContext).load("https://images.shop.example/downurl.json?key=" + item.pic)
                .stableKey("https://images.shop.example/downurl.json?key=" + item.pic)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPic);
        helper.setText(R.id.tv_inprice, StringUtil.moneyFormat(item.shprice));
        helper.setText(R.id.tv_profit, StringUtil.moneyFormat(item.profit));
        helper.setText(R.id.tv_product_name, item.pdname);
    }
}
