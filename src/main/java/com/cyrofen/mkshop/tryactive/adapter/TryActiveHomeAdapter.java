/*
 * Binds try activity entries to the item_try_active_home row, showing the image, title, middle
 * text, price, an action button and an optional status tag. Tapping the row opens its detail
 * route. The button is only registered as a child click, so handling it is left to whatever
 * listens on the adapter.
 */
package com.cyrofen.mkshop.tryactive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.TryActiveModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.PicassoUtil;

import java.util.List;

public class TryActiveHomeAdapter extends BaseQuickAdapter<TryActiveModel, BaseViewHolder> {

    public TryActiveHomeAdapter(List<TryActiveModel> data) {
        super(R.layout.item_try_active_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TryActiveModel item) {
        ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
        PicassoUtil.load(mContext, item.getImgUrl(), ivImg);
        TextView tvTryOp = (TextView) helper.getView(R.id.tv_try_op);
        tvTryOp.setText(item.getIsactive());
        // The enabled state comes from isEnable, independent of the label text.
        tvTryOp.setEnabled(item.isEnable());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_middleshow, item.getMiddleShow());
        // Registers the button for the adapter's item-child click callback instead of a direct
        // listener.
        helper.addOnClickListener(R.id.tv_try_op);
        helper.setText(R.id.tv_price, item.getShowmoney());
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        // Both branches set visibility because rows are recycled; INVISIBLE keeps the tag's space
        // so the row layout does not shift.
        if (TextUtils.isEmpty(item.getShowtype())) {
            tvStatus.setVisibility(View.INVISIBLE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_status, item.getShowtype());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext, item.getDetailUrl());
            }
        });
    }
}
