/*
 * Fills each ally row of item_pileally from a PileAllyModel. convert loads the face image through
 * Picasso, or shows a placeholder when there is no URL, and then writes the phone and the shop
 * name.
 */
package com.cyrofen.mkshop.me.moneybag.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.me.moneybag.model.PileAllyModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 作用：盟友列表数据适配器
 */
public class PileAllyAdapter extends BaseQuickAdapter<PileAllyModel,BaseViewHolder> {
    /**
     * PileAllyAdapter_ViewBinding fills and clears these two fields. convert does not read them;
     * it looks up each row's own views through the holder.
     */
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    public PileAllyAdapter(List<PileAllyModel> data) {
        super(R.layout.item_pileally, data);
    }

    /**
     * A missing face URL shows the placeholder image, so a recycled row keeps no previous image.
     */
    @Override
    protected void convert(BaseViewHolder helper, PileAllyModel item) {

        CircleImageView imgUrl =  helper.getView(R.id.iv_imgurl);
        TextView phone = helper.getView(R.id.tv_phone);
        TextView shopName = helper.getView(R.id.tv_shop_name);

        if (item.getUserface() != null && item.getUserface().length() > 0) {
            Picasso.with(mContext).load(item.getUserface()).stableKey(item.getUserface()).fit().placeholder(R.drawable.image_place_holder).into(imgUrl);
        } else {
            // Cancelling keeps a still-pending load for the row's earlier item from replacing the
            // placeholder.
            Picasso.with(mContext).cancelRequest(imgUrl);
            imgUrl.setImageResource(R.drawable.image_place_holder);
        }
        phone.setText(item.getSpmobile());
        shopName.setText(item.getSpname());
    }
}
