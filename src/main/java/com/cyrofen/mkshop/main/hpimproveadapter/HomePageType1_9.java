/*
 * Binds HpPicModel items into a layout chosen by the caller. convert loads the picture by its key,
 * routes a tap to the item url, and then adds a right margin to the item view on every bind. The
 * chosen layout therefore needs an iv_img view, and its parent must hand out margin-capable layout
 * params.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.hpimprove.HpPicModel;
import com.cyrofen.mkshop.router.RouterUtil;

import java.util.List;

/**
 * Same picture tile as the fixed-layout adapter, but the caller chooses the layout.
 */
public class HomePageType1_9 extends BaseQuickAdapter<HpPicModel,BaseViewHolder>{

    /**
     * layoutid must be a layout resource that contains R.id.iv_img, because convert looks that
     * view up without a fallback.
     */
    public HomePageType1_9(List<HpPicModel> data,int layoutid) {
        super(layoutid,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final HpPicModel item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        GlideApp.with(mContext)
                .load("https://files.store.example/downurl.json?key="+item.pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.image_place_holder)
                .into(ivImg);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext,item.url);
            }
        });

        // The margin is 20 raw pixels, not dp.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        // The cast before this line throws ClassCastException if the parent's params are not
        // MarginLayoutParams. Assigning the same value on every bind keeps recycled views
        // consistent.
        layoutParams.rightMargin=20;
        // Setting the params again makes the view request a new layout, so the changed margin is
        // applied.
        helper.itemView.setLayoutParams(layoutParams);

    }
}
