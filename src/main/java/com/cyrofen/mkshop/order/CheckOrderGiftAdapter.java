/*
 * Binds each gift product into one row, with no reuse of row views between items. Each row shows
 * an image, a promotion label chosen by mtype, name, sku text and a count. The price and the
 * postage are each shown only when they are non-zero.
 */
package com.cyrofen.mkshop.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GiftPdInfoModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CheckOrderGiftAdapter extends BaseQuickAdapter<GiftPdInfoModel, BaseViewHolder> {
    public CheckOrderGiftAdapter(List<GiftPdInfoModel> data) {
        super(R.layout.mk_check_order_gift_pd_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftPdInfoModel item) {
        // Holders are marked non-recyclable, so a row's views are never reused for another item
        // and text left by an earlier item cannot show up here.
        helper.setIsRecyclable(false);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        Picasso.with(mContext).load("https://img.shop.example/downurl.json?key=" + item.img1).stableKey("https://img.shop.example/downurl.json?key=" + item.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPhoto);
        // A switch on a String throws if mtype is null, so mtype must be set; "3", "4" and "19"
        // pick labels, and any other value leaves the layout's own text.
        switch (item.mtype){
            case "3":
                helper.setText(R.id.tv_gift_flag,"支付有礼");
                break;
            case  "4":
                helper.setText(R.id.tv_gift_flag,"满减送");
                break;
            case "19":
                helper.setText(R.id.tv_gift_flag,"多买多送");
                break;
        }
        helper.setText(R.id.tv_pdname,item.pdname);
        helper.setText(R.id.tv_sku,item.psfname);
        // pdnum fills %d and must be an integral type; pdunit is appended right after the number.
        helper.setText(R.id.tv_pd_num,String.format("共%d%s",item.pdnum,item.pdunit));
        // This is an exact comparison with zero: a price of 0 hides both the price and its
        // caption, and any other value, negative included, shows them.
        if (item.price==0.0F){
            helper.setVisible(R.id.tv_price,false);
            helper.setVisible(R.id.tv_gift_price_flag,false);
        }else{
            helper.setVisible(R.id.tv_price,true);
            helper.setVisible(R.id.tv_gift_price_flag,true);
            helper.setText(R.id.tv_price,StringUtil.moneyFormat(item.price));
            helper.setText(R.id.tv_gift_price_flag,"商品金额:");
        }
        // Postage follows the same exact-zero rule: 0 hides the postage text.
        if (item.postage==0.0F){
            helper.setVisible(R.id.tv_postage,false);
        }else{
            helper.setVisible(R.id.tv_postage,true);
            helper.setText(R.id.tv_postage,String.format("运费:%s",StringUtil.moneyFormat(item.postage)));
        }
    }
}
