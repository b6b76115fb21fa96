/*
 * Product card adapter on item_hp_product_1. One corner flag image, fixed for the whole list by
 * the constructor arguments, may sit on every card beside the product photo, name and price. A
 * price tag is styled by isShowActive, and an overlay image comes from getShowStatus. convert runs
 * on each bind and sets these views from the item, which matters because card views are recycled
 * between rows.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.hpimprove.HpProductModel;
import com.cyrofen.mkshop.router.RouterUtil;

import java.util.List;

public class HomePageType4_1_2 extends BaseQuickAdapter<HpProductModel, BaseViewHolder> {

    /**
     * Applies to all items alike: true shows iv_flag loaded from flagimgkey, and false hides it
     * and skips the load.
     */
    private boolean flag;
    private String flagimgkey;
    public HomePageType4_1_2(List<HpProductModel> data, boolean flag, String flagimgkey) {
        super(R.layout.item_hp_product_1, data);
        this.flag = flag;
        this.flagimgkey = flagimgkey;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HpProductModel item) {
        // Visibility is set on every bind, so a recycled card never shows a flag from another list
        // state.
        helper.setVisible(R.id.iv_flag, flag);
        ImageView imgFlag = helper.getView(R.id.iv_flag);
        // When flag is false the hidden ImageView keeps its previous drawable, because no load or
        // clear happens.
        if (flag) {
            GlideApp.with(mContext).load("https://files.store.example/downurl.json?key="+flagimgkey)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .placeholder(R.drawable.image_place_holder)
                    .into(imgFlag);
        }
        ImageView pdPhoto = helper.getView(R.id.iv_pdphoto);
        GlideApp.with(mContext).load("https://files.store.example/downurl.json?key="+item.img1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.image_place_holder)
                .into(pdPhoto);
        helper.setText(R.id.tv_pdname, item.pdname);
        // The price text comes from getInPrice rather than from a raw field.
        helper.setText(R.id.tv_pdprice, item.getInPrice());
        helper.setText(R.id.price_tag, item.texttag);
        // isShowActive 0 gives the bg1 background with orange text; 1 or 2 gives bg2 with red
        // text. Any other value matches no case, so the tag keeps whatever style the reused view
        // already had.
        switch (item.isShowActive){
            case 0:
                helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg1)
                        .setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
                break;
            case 1:
            case 2:
                helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg2)
                        .setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                break;
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext,item.url);
            }
        });

        // getShowStatus yields -1 for no overlay; any other value is passed to setImageResource as
        // a drawable id.
        int res = item.getShowStatus();
        // -1 hides iv_empty; otherwise the overlay is made visible before its image is set, so a
        // reused card never keeps a stale hidden state.
        if (res == -1){
            helper.setVisible(R.id.iv_empty,false);
        }else {
            helper.setVisible(R.id.iv_empty,true);
            helper.setImageResource(R.id.iv_empty,res);
        }
    }
}
