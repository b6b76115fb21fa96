/*
 * Binds one recommended product into an item_newest_putaway row. convert sets the sale-state badge
 * and shows the profit label only for product rows when the user is logged in. It loads the cover
 * image through Picasso and fills in the name, brand, minimum order and price texts. Timed-sale
 * items get their name replaced by a prefixed span. Finally it styles the price tag according to
 * isShowActive. Branches that set no value leave recycled views as the previous row left them.
 */
package com.cyrofen.mkshop.homepage;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.BaseProductModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewestPutawayAdapter extends BaseQuickAdapter<BaseProductModel, BaseViewHolder> {
    public NewestPutawayAdapter(List<BaseProductModel> data) {
        super(R.layout.item_newest_putaway, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseProductModel recommendProductModel) {
        // Sale state "0" and "1" show the badge with different images and "2" hides it. Any other
        // value leaves the badge as the recycled row last set it.
        switch (recommendProductModel.getSaleState()){
            case "0":
                baseViewHolder.setVisible(R.id.iv_sale_complete, true);
                baseViewHolder.setImageResource(R.id.iv_sale_complete, R.drawable.icon_small_sale_complete);
                break;
            case "1":
                baseViewHolder.setVisible(R.id.iv_sale_complete, true);
                baseViewHolder.setImageResource(R.id.iv_sale_complete, R.mipmap.mk_exhibiting_good);
                break;
            case "2":
                baseViewHolder.setVisible(R.id.iv_sale_complete, false);
                break;
        }


        // The profit label is visible only when ptisproduct is "1" and the login status is also
        // "1". Every other combination hides it.
        if (recommendProductModel.ptisproduct.equals("1")) {
            if (GlobalModel.loginStatus(mContext).equals("1")) {
                baseViewHolder.setVisible(R.id.tv_profit, true);
            } else {
                baseViewHolder.setVisible(R.id.tv_profit, false);
            }
        } else {
            baseViewHolder.setVisible(R.id.tv_profit, false);
        }
        ImageView ivLogo = (ImageView) baseViewHolder.getView(R.id.iv_img_logo);
        // The same URL is used as Picasso's stable cache key, and fit() scales the image to the
        // ImageView's size.
        Picasso.with(mContext).load("https://img.shop.example/downurl.json?key=" + recommendProductModel.img1).stableKey("https://img.shop.example/downurl.json?key=" + recommendProductModel.img1).fit().into(ivLogo);
        TextView tvProductName = (TextView) baseViewHolder.getView(R.id.tv_product_name);
        tvProductName.setText(recommendProductModel.pdname);
        TextView tvProductBrand = (TextView) baseViewHolder.getView(R.id.tv_product_brand);
        tvProductBrand.setText(recommendProductModel.brname);
        TextView tvProductMod = (TextView) baseViewHolder.getView(R.id.tv_product_mod);
        // Joins the minimum order quantity, its unit and a fixed suffix into one label.
        tvProductMod.setText(recommendProductModel.moq + recommendProductModel.pdunit + "起批");
        TextView tvProfit = (TextView) baseViewHolder.getView(R.id.tv_profit);
        tvProfit.setText("利：" + recommendProductModel.maxpecent);
        TextView tvInprice = (TextView) baseViewHolder.getView(R.id.tv_inprice);
        tvInprice.setText(recommendProductModel.getInPrice());
        // Runs after the plain name was set, so timed-sale rows end up showing the prefixed span
        // instead.
        if ("1".equals(recommendProductModel.istimeby)) {
            tvProductName.setText(SuperStringUtil.getSpannableStringBuilder("【限时购】", recommendProductModel.pdname));
        }

        baseViewHolder.setText(R.id.price_tag,recommendProductModel.texttag);
        // Values 1 and 2 share the second tag style. Any other value keeps the style the recycled
        // view already had.
        switch (recommendProductModel.isShowActive){
            case 0:
                baseViewHolder.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg1).
                        setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
                break;
            case 1:
            case 2:
                baseViewHolder.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg2).
                        setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                break;
        }
    }
}
