/*
 * Compact product card adapter on item_hp_product_4. It binds only the photo, name and price, plus
 * the list-wide optional flag image and the status overlay. There is no price tag or description.
 * convert sets each of these views per bind, and a tap routes to the item url.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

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

public class HomePageType4_4 extends BaseQuickAdapter<HpProductModel,BaseViewHolder>{
    /**
     * flag and flagimgkey are fixed at construction. The flag image is the same for all cards, and
     * it is fetched only when flag is true.
     */
    private boolean flag;
    private String flagimgkey;
    public HomePageType4_4(List<HpProductModel> data, boolean flag, String flagimgkey) {
        super(R.layout.item_hp_product_4,data);
        this.flag = flag;
        this.flagimgkey = flagimgkey;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HpProductModel item) {
        // Visibility is set on every bind, so the flag state never leaks between recycled rows.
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
        // The product photo loads by img1 without fitCenter, and it is cached on disk with a
        // placeholder while pending.
        GlideApp.with(mContext).load("https://files.store.example/downurl.json?key="+item.img1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_place_holder)
                .into(pdPhoto);
        helper.setText(R.id.tv_pdname, item.pdname);
        // The price string comes from getInPrice instead of a raw field.
        helper.setText(R.id.tv_pdprice, item.getInPrice());

        // A new listener on each bind keeps taps on a reused card tied to its current item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext,item.url);
            }
        });
        // getShowStatus returns -1 when no overlay is wanted, and that hides iv_empty. Any other
        // value is used as the overlay's drawable id after the view is made visible.
        int res = item.getShowStatus();
        if (res == -1){
            helper.setVisible(R.id.iv_empty,false);
        }else {
            helper.setVisible(R.id.iv_empty,true);
            helper.setImageResource(R.id.iv_empty,res);
        }
    }
}
