/*
 * Fills search-result rows for a RecyclerView in one of two layouts, chosen by each product's item
 * type: 1 gives a large card and 2 gives a compact row. convert() first fills the chosen layout's
 * image, texts and price-tag style, and sets a row click that opens the product-detail route with
 * the product's pdid. After that, a step shared by both layouts sets the sale-state badge. Both
 * layouts must therefore contain that badge view.
 */
package com.cyrofen.mkshop.homepage;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.search.SearchProductModel;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Because of BaseMultiItemQuickAdapter, each SearchProductModel supplies its own item type, and
 * that type picks the layout registered in the constructor.
 */
public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchProductModel, BaseViewHolder> {
    public int type = 1;

    /**
     * Only types 1 and 2 get a layout here; a model that reports any other item type has no layout
     * registered for it.
     */
    public SearchResultAdapter(List<SearchProductModel> listData) {
        super(listData);
        addItemType(1, R.layout.item_search_big_content);
        addItemType(2, R.layout.item_search_small_content);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final SearchProductModel productModel) {
        // Logs each row's sale state at error level under the tag "tag" on every bind.
        Log.e("tag", productModel.getSaleState());
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                ImageView siImg = (ImageView) baseViewHolder.getView(R.id.si_img);
                // The image URL also serves as the stableKey, so Picasso caches by that key. fit()
                // scales to the ImageView's measured size, and the placeholder shows until loading
                // finishes.
                Picasso.with(mContext)
                        .load("https://cdn.shop.example/downurl.json?key=" + productModel.img1)
                        .stableKey("https://cdn.shop.example/downurl.json?key=" + productModel.img1)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(siImg);
                baseViewHolder.setText(R.id.tv_product_name, productModel.pdname);
                baseViewHolder.setText(R.id.tv_inprice, productModel.getInPrice());
                baseViewHolder.setText(R.id.tv_profit, "利：" + productModel.maxpecent);

                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click opens the product-detail route with this row's pdid, for example
                        // pdid 42 opens the detail page for 42.
                        Routers.open(mContext, "cyrofen://productdetail?pdid=" + productModel.pdid);
                    }
                });

                if (productModel.ptisproduct.equals("1")) {
                    baseViewHolder.setVisible(R.id.tv_profit, true);
                } else {
                    baseViewHolder.setVisible(R.id.tv_profit, false);
                }
                if (GlobalModel.loginStatus(mContext).equals("1")) {
                    baseViewHolder.setVisible(R.id.tv_profit, true);
                } else {
                    baseViewHolder.setVisible(R.id.tv_profit, false);
                }

                baseViewHolder.setText(R.id.price_tag, productModel.texttag);
                // For isShowActive 0 the tag gets background bg1 with orange text; for 1 or 2 it
                // gets bg2 with red text. For any other value the tag keeps whatever style the
                // recycled holder had before.
                switch (productModel.isShowActive) {
                    case 0:
                        baseViewHolder.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg1)
                                .setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
                        break;
                    case 1:
                    case 2:
                        baseViewHolder.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg2)
                                .setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                        break;
                }
                break;
            case 2:
                // The compact layout uses iv_img instead of si_img, and it also shows the brand,
                // minimum order and sold count.
                ImageView ivSmall = (ImageView) baseViewHolder.getView(R.id.iv_img);
                Picasso.with(mContext)
                        .load("https://cdn.shop.example/downurl.json?key=" + productModel.img1)
                        .stableKey("https://cdn.shop.example/downurl.json?key=" + productModel.img1)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(ivSmall);
                baseViewHolder.setText(R.id.tv_product_name, productModel.pdname);
                baseViewHolder.setText(R.id.tv_brname, productModel.brname);
                baseViewHolder.setText(R.id.tv_inprice, productModel.getInPrice());
                baseViewHolder.setText(R.id.tv_profit, "利：" + productModel.maxpecent);
                // The minimum order is munit followed by a suffix, so munit 10 shows as "10起批".
                baseViewHolder.setText(R.id.tv_moq, productModel.munit + "起批");
                // %d needs an integral salecount; a value of 12 gives "已售12件", while a non-integer
                // value would make String.format throw.
                baseViewHolder.setText(R.id.tv_sale_count, String.format("已售%d件", productModel.salecount));
                baseViewHolder.setText(R.id.price_tag, productModel.texttag);
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Routers.open(mContext, "cyrofen://productdetail?pdid=" + productModel.pdid);
                    }
                });
                if (productModel.ptisproduct.equals("1")) {
                    baseViewHolder.setVisible(R.id.tv_profit, true);
                } else {
                    baseViewHolder.setVisible(R.id.tv_profit, false);
                }
                if (GlobalModel.loginStatus(mContext).equals("1")) {
                    baseViewHolder.setVisible(R.id.tv_profit, true);
                } else {
                    baseViewHolder.setVisible(R.id.tv_profit, false);
                }

                // Same price-tag styling as the large layout, with the same case where other
                // values leave the recycled style in place.
                switch (productModel.isShowActive) {
                    case 0:
                        baseViewHolder.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg1)
                                .setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
                        break;
                    case 1:
                    case 2:
                        baseViewHolder.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg2)
                                .setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                        break;
                }
                break;
        }

        // Runs for both layouts after their switch. "0" and "1" show the badge with different
        // drawables, and "2" hides it. Any other value leaves the visibility and background from
        // the holder's previous row. A null sale state makes this String switch throw a
        // NullPointerException.
        switch (productModel.getSaleState()) {
            case "0":
                baseViewHolder.setVisible(R.id.iv_sale_complete, true);
                baseViewHolder.setBackgroundRes(R.id.iv_sale_complete, R.drawable.icon_small_sale_complete);
                break;
            case "1":
                baseViewHolder.setVisible(R.id.iv_sale_complete, true);
                baseViewHolder.setBackgroundRes(R.id.iv_sale_complete, R.mipmap.mk_exhibiting_good);
                break;
            case "2":
                baseViewHolder.setVisible(R.id.iv_sale_complete, false);
                break;
        }


    }
}
