/*
 * Full product card adapter on item_hp_product_5. It binds photo, description, name, brand and
 * price, plus a price tag styled by isShowActive. It also shows a collected or uncollected icon
 * from isCol and a status overlay from getShowStatus. A list-wide flag image is optional through
 * the constructor. Every bind sets these views again, so recycled cards match their current item.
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

public class HomePageType4_5 extends BaseQuickAdapter<HpProductModel,BaseViewHolder> {
    /**
     * Shared across the whole list; true loads flagimgkey into iv_flag on each bind, and false
     * only hides the view.
     */
    private boolean flag;
    private String flagimgkey;
    public HomePageType4_5(List<HpProductModel> data, boolean flag, String flagimgkey) {
        super(R.layout.item_hp_product_5,data);
        this.flag = flag;
        this.flagimgkey = flagimgkey;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HpProductModel item) {
        // The flag's visibility is applied before the load check, so disabling it needs no
        // separate clearing.
        helper.setVisible(R.id.iv_flag, flag);
        ImageView imgFlag = helper.getView(R.id.iv_flag);
        if (flag) {
            GlideApp.with(mContext).load("https://files.store.example/downurl.json?key="+flagimgkey)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .placeholder(R.drawable.image_place_holder)
                    .into(imgFlag);
        }
        ImageView pdPhoto = helper.getView(R.id.iv_pdphoto);
        // The photo is fetched by img1, cached on disk, and shown without an explicit fitCenter.
        GlideApp.with(mContext).load("https://files.store.example/downurl.json?key="+item.img1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_place_holder)
                .into(pdPhoto);
        // The text fields are bound in the order description, name, brand, price, tag; the order
        // carries no dependency.
        helper.setText(R.id.tv_pddes,item.pddes);
        helper.setText(R.id.tv_pdname,item.pdname);
        helper.setText(R.id.tv_brand,item.brname);
        helper.setText(R.id.tv_pdprice,item.getInPrice());
        helper.setText(R.id.price_tag, item.texttag);
        // 0 selects bg1 with orange #ff7800 text, and 1 or 2 selects bg2 with red #ff0000. Any
        // other value applies no style, so the previous look of the reused view remains.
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
        // The listener is replaced per bind; the captured final item decides which url opens.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext,item.url);
            }
        });
        // Both branches set an icon, so a recycled card always reflects this item's collected
        // state.
        if (item.isCol()){
            helper.setImageResource(R.id.iv_iscol,R.mipmap.icon_hp_col);
        }else{
            helper.setImageResource(R.id.iv_iscol,R.mipmap.icon_hp_uncol);
        }
        // -1 means no overlay and hides iv_empty; otherwise the value is shown as a drawable
        // resource on the now visible view.
        int res = item.getShowStatus();
        if (res == -1){
            helper.setVisible(R.id.iv_empty,false);
        }else {
            helper.setVisible(R.id.iv_empty,true);
            helper.setImageResource(R.id.iv_empty,res);
        }
    }
}
