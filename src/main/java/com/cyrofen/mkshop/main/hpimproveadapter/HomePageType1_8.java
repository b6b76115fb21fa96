/*
 * Adapter that shows each HpPicModel as one picture tile inflated from item_hp_tp. convert loads
 * the tile image into iv_img by passing the model's pic value as the key query parameter of the
 * file download endpoint. A tap routes to the model's url through RouterUtil.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.hpimprove.HpPicModel;
import com.cyrofen.mkshop.router.RouterUtil;

import java.util.List;

public class HomePageType1_8 extends BaseQuickAdapter<HpPicModel,BaseViewHolder>{

    public HomePageType1_8(List<HpPicModel> data) {
        super(R.layout.item_hp_tp,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final HpPicModel item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Glide keeps both the fetched source and the fitted result in its disk cache, and it
        // shows the placeholder drawable until the load finishes.
        GlideApp.with(mContext)
                .load("https://files.store.example/downurl.json?key="+item.pic)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_place_holder)
                .into(ivImg);

        // convert sets the listener again on every bind because item views are recycled; the final
        // item captured here keeps the tap tied to the row currently shown.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext,item.url);
            }
        });

    }
}
