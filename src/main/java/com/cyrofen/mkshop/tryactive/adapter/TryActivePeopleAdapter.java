/*
 * Binds each participant to the item_try_active_people row, loading the avatar from getUserface
 * and showing getNickname as the name.
 */
package com.cyrofen.mkshop.tryactive.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.tryactive.model.TryActivePeopleModel;
import com.cyrofen.mkshop.util.PicassoUtil;

import java.util.List;

public class TryActivePeopleAdapter extends BaseQuickAdapter<TryActivePeopleModel, BaseViewHolder> {

    public TryActivePeopleAdapter(List<TryActivePeopleModel> data) {
        super(R.layout.item_try_active_people, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TryActivePeopleModel item) {
        ImageView civPhoto = (ImageView) helper.getView(R.id.civ_photo);
        // The image is loaded on every bind, so a recycled row shows the current user's face.
        PicassoUtil.load(mContext, item.getUserface(), civPhoto);
        helper.setText(R.id.tv_name, item.getNickname());
    }
}
