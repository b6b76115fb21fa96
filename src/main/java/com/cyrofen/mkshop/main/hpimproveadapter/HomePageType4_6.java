/*
 * Binds product-card rows in a BaseQuickAdapter list: each HpProductModel fills one
 * item_hp_product_6 layout with a Glide-loaded photo, name, price, tag text, collected icon,
 * description and an optional status image. The constructor's flag and flagimgkey apply to every
 * row alike, so the corner badge is loaded and shown on all rows or on none. A tap on any row
 * passes that item's url to RouterUtil.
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

public class HomePageType4_6 extends BaseQuickAdapter<HpProductModel,BaseViewHolder>{
    private boolean flag;
    private String flagimgkey;
    public HomePageType4_6(List<HpProductModel> data,boolean flag,String flagimgkey) {
        super(R.layout.item_hp_product_6, data);
        this.flag=flag;
        this.flagimgkey=flagimgkey;
    }
    @Override
    protected void convert(BaseViewHolder helper, final HpProductModel item) {
        // Visibility is set before the load so the badge view stays hidden when flag is false.
        helper.setVisible(R.id.iv_flag,flag);
        ImageView imgFlag=helper.getView(R.id.iv_flag);
        // The badge key is appended to the same download endpoint as the product photo; fitCenter
        // keeps the whole badge image inside the view.
        if (flag)
        GlideApp.with(mContext).load("https://files.shop.example/downurl.json?key="+flagimgkey)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.image_place_holder)
                .into(imgFlag);
        ImageView pdPhoto= helper.getView(R.id.iv_pdphoto);
        // DiskCacheStrategy.ALL caches both the source and the resized result on disk, so a row
        // that scrolls back into view reloads from cache.
        GlideApp.with(mContext).load("https://files.shop.example/downurl.json?key="+item.img1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_place_holder)
                .into(pdPhoto);
        helper.setText(R.id.tv_pdname,item.pdname);
        helper.setText(R.id.tv_pdprice,item.getInPrice());
        helper.setText(R.id.price_tag,item.texttag);
        // isShowActive picks the tag style: 0 gives bg1 with orange text, 1 or 2 gives bg2 with
        // red text, and any other value leaves the style the view already had.
        switch (item.isShowActive) {
            case 0:
                helper.setBackgroundRes(R.id.price_tag,R.drawable.mk_product_tag_bg1)
                        .setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
                break;
            case 1:
            case 2:
                helper.setBackgroundRes(R.id.price_tag,R.drawable.mk_product_tag_bg2)
                        .setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                break;
        }
        // A new listener is built on each bind and captures this row's item, so a recycled view
        // opens the url of the item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext ,item.url);
            }
        });
        if(item.isCol()){
            helper.setImageResource(R.id.iv_iscol, R.mipmap.icon_hp_col);
        }else{
            helper.setImageResource(R.id.iv_iscol, R.mipmap.icon_hp_uncol);
        }
        helper.setText(R.id.tv_pddes,item.pddes);
        // A value of -1 hides the status image; any other value is used directly as an image
        // resource id.
        int res=item.getShowStatus();
        if (res==-1)
            helper.setVisible(R.id.iv_empty,false);
        else {
            helper.setVisible(R.id.iv_empty,true);
            helper.setImageResource(R.id.iv_empty,res);
        }
    }
}
