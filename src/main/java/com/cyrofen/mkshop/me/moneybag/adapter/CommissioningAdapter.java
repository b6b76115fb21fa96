/*
 * Binds each commission record to one row of the item_commission layout: the base quick adapter
 * inflates the row and calls convert with the row's view holder and the record at that position.
 * convert loads the face image through Picasso or falls back to a placeholder. It then writes the
 * phone, the address and the total with a yuan sign in front.
 */
package com.cyrofen.mkshop.me.moneybag.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.me.moneybag.model.CommissioningModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 作用：佣金记录数据适配器
 */
public class CommissioningAdapter extends BaseQuickAdapter<CommissioningModel,BaseViewHolder> {

    public CommissioningAdapter(List<CommissioningModel> data) {
        super(R.layout.item_commission, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissioningModel item) {

        CircleImageView userFace = helper.getView(R.id.iv_imgurl);
        TextView phone = helper.getView(R.id.tv_phone);
        TextView address = helper.getView(R.id.tv_address);
        TextView earnings = helper.getView(R.id.tv_price);

        // A null or empty face URL shows the placeholder image, so a recycled row keeps no previous
        // image.
        if (item.getUserface() != null && item.getUserface().length() > 0) {
            Picasso.with(mContext).load(item.getUserface()).stableKey(item.getUserface()).fit().placeholder(R.drawable.image_place_holder).into(userFace);
        } else {
            // Cancelling stops a load begun for the row's earlier record from finishing later and
            // overwriting the placeholder.
            Picasso.with(mContext).cancelRequest(userFace);
            userFace.setImageResource(R.drawable.image_place_holder);
        }
        phone.setText(item.getSpmobile());
        address.setText(item.getArrdress());
        // The double is appended through Double.toString, not formatted, so 12.5 shows as ￥12.5
        // and 100 shows as ￥100.0.
        earnings.setText("￥" + item.getTotalamount());
    }
}
