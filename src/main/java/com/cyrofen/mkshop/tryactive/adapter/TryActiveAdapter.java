/*
 * Binds each try activity entry to the item_try_active_my row, showing its image, title, price,
 * time and two bottom labels, and routes taps through RouterUtil.
 */
package com.cyrofen.mkshop.tryactive.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.TryActiveModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.PicassoUtil;

import java.util.List;

public class TryActiveAdapter extends BaseQuickAdapter<TryActiveModel, BaseViewHolder> {

    public TryActiveAdapter(List<TryActiveModel> data) {
        super(R.layout.item_try_active_my, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TryActiveModel item) {
        ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
        PicassoUtil.load(mContext, item.getImgUrl(), ivImg);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, item.getShowMiddle());
        helper.setText(R.id.tv_requesttime, item.getTime());
        // getBottom must return at least two strings, because indexes 0 and 1 are read.
        String[] data = item.getBottom();
        helper.setText(R.id.tv_1, data[0]);
        helper.setText(R.id.tv_2, data[1]);
        // Listeners are set on every bind, so a recycled row always opens the item it currently
        // shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext, item.getDetailUrl());
            }
        });
        // The second label has its own handler, opening bottomRight2Url instead of the detail
        // page.
        helper.getView(R.id.tv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext, item.bottomRight2Url());
            }
        });
    }
}
