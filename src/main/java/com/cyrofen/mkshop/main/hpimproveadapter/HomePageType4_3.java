/*
 * Product card adapter on item_hp_product_3. Besides the photo, name and price, it binds
 * description and brand texts. A shared optional flag image is chosen once by the constructor. A
 * price tag is coloured by isShowActive, and a status overlay comes from getShowStatus. Each bind
 * rewrites these views, so recycled cards follow the current item.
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

public class HomePageType4_3 extends BaseQuickAdapter<HpProductModel,BaseViewHolder>{

    /**
     * Same for every row; it decides whether iv_flag is visible and whether flagimgkey is fetched
     * at all.
     */
    private boolean flag;
    private String flagimgkey;
    public HomePageType4_3(List<HpProductModel> data, boolean flag, String flagimgkey) {
        super(R.layout.item_hp_product_3,data);
        this.flag = flag;
        this.flagimgkey = flagimgkey;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HpProductModel item) {
        // Visibility is applied before the optional load, so a false flag leaves the view hidden
        // even though its old drawable stays.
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
        // Unlike the flag, the product photo requests no fitCenter transformation here.
        GlideApp.with(mContext).load("https://files.store.example/downurl.json?key="+item.img1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_place_holder)
                .into(pdPhoto);
        helper.setText(R.id.tv_pdname, item.pdname);
        // The description and brand name come straight from the pddes and brname fields.
        helper.setText(R.id.tv_pddes, item.pddes);
        helper.setText(R.id.tv_brand, item.brname);
        helper.setText(R.id.tv_pdprice, item.getInPrice());
        helper.setText(R.id.price_tag, item.texttag);
        // Tag styling: 0 means bg1 and #ff7800 text, while 1 and 2 share bg2 and #ff0000 text.
        // Values outside these three leave the tag's previous background and colour in place.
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

        // The listener is rebound on each call so a tap opens the url of the item now shown.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext,item.url);
            }
        });
        // -1 from getShowStatus means no overlay and hides iv_empty. Any other result is treated
        // as an image resource id and shown.
        int res = item.getShowStatus();
        if (res == -1){
            helper.setVisible(R.id.iv_empty,false);
        }else {
            helper.setVisible(R.id.iv_empty,true);
            helper.setImageResource(R.id.iv_empty,res);
        }
    }
}
