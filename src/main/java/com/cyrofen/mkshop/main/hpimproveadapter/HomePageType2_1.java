/*
 * Menu entry adapter built on item_hp_menu. Each HpMenuModel becomes an icon, fetched by its pic
 * key, with the title text beside it. A tap logs the target obtained from getUrl and opens it
 * through RouterUtil.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.hpimprove.HpMenuModel;
import com.cyrofen.mkshop.router.RouterUtil;

import java.util.List;

public class HomePageType2_1 extends BaseQuickAdapter<HpMenuModel,BaseViewHolder>{


    public HomePageType2_1(List<HpMenuModel> data) {
        super(R.layout.item_hp_menu,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HpMenuModel item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // No fitCenter is requested here, unlike the picture tile adapters, so no explicit
        // transformation is applied to the icon.
        GlideApp.with(mContext).load("https://files.store.example/downurl.json?key="+item.pic).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.image_place_holder).into(ivPhoto);
        helper.setText(R.id.tv_title,item.title);
        // The listener is replaced on each bind, so a recycled row opens the url of the item it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url comes from getUrl rather than from a field, and it is written to the
                // error log before routing.
                Log.e("tag",item.getUrl());
                RouterUtil.open(mContext,item.getUrl());
            }
        });

    }
}
