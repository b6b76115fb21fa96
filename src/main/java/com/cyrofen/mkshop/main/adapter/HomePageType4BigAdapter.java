/*
 * Binds product entries to large home-page cards. Each card shows a sale-state badge, the product
 * picture, formatted profit and shop price, product and brand names, and a sold count. A tap opens
 * product detail by numeric id through the router. BaseQuickAdapter reuses card views, so convert
 * sets every shown field and the badge visibility again on each bind.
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

public class HomePageType4BigAdapter extends BaseQuickAdapter<HomePageChildModel, BaseViewHolder> {

    public HomePageType4BigAdapter(List<HomePageChildModel> dataChildList) {
        super(R.layout.item_homepage_big_content, dataChildList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomePageChildModel item) {
        final ImageView simgPhoto = helper.getView(R.id.simg_photo);
        // States 0 and 1 show the badge with different backgrounds, and 2 hides it. Each listed
        // branch sets visibility explicitly, so a reused card does not keep the previous item's
        // badge. Any other state leaves the badge as the last bind left it.
        switch (item.getSaleState()) {
            case "0":
                helper.setVisible(R.id.iv_sale_complete, true);
                helper.setBackgroundRes(R.id.iv_sale_complete, R.drawable.icon_small_sale_complete);
                break;
            case "1":
                helper.setVisible(R.id.iv_sale_complete, true);
                helper.setBackgroundRes(R.id.iv_sale_complete, R.mipmap.mk_exhibiting_good);
                break;
            case "2":

                helper.setVisible(R.id.iv_sale_complete, false);

                break;
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Routers.open(mContext, "cyrofen://productdetail?pdid=" + item.idInt);
            }
        });
        Picasso.with(mContext).load("https://images.shop.example/downurl.json?key=" + item.pic)
                .stableKey("https://images.shop.example/downurl.json?key=" + item.pic)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(simgPhoto);
        helper.setText(R.id.tv_profit, StringUtil.moneyFormat(item.profit));
        helper.setText(R.id.tv_product_name, item.pdname);
        helper.setText(R.id.tv_brand_name, item.brname);
        helper.setText(R.id.tv_inprice, StringUtil.moneyFormat(item.shprice));
        // %d needs salecount to be an integral value; a count of 12 renders as 已售:12件.
        helper.setText(R.id.tv_sale_count, String.format("已售:%d件", item.salecount));
    }
}
