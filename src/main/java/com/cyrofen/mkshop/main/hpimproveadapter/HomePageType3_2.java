/*
 * Picture-only brand tile built on item_hp_brand_2. Each HpBrandModel shows just its image,
 * fetched by the pic key, with no text binding. A tap opens the item url through RouterUtil.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.hpimprove.HpBrandModel;
import com.cyrofen.mkshop.router.RouterUtil;

import java.util.List;

public class HomePageType3_2 extends BaseQuickAdapter<HpBrandModel,BaseViewHolder>{

    public HomePageType3_2(List<HpBrandModel> data) {
        super(R.layout.item_hp_brand_2,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HpBrandModel item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // The pic key is appended directly as the key query parameter, and the result is cached on
        // disk.
        GlideApp.with(mContext).load("https://files.store.example/downurl.json?key="+item.pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_place_holder).into(ivPhoto);
        // The listener is set again per bind so that a reused view routes to the brand it
        // currently displays.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext,item.url);
            }
        });
    }
}
