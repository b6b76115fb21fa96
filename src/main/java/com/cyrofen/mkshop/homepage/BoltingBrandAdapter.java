/*
 * One row per BrModel, showing brname. Only the row whose layout position equals curPosition shows
 * the select icon and the highlight colour. The activity sets curPosition and then calls
 * notifyDataSetChanged to move the mark.
 */
package com.cyrofen.mkshop.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.search.BrModel;

import java.util.List;

public class BoltingBrandAdapter extends BaseQuickAdapter<BrModel, BaseViewHolder> {
    /**
     * Defaults to the first row; a value outside the data marks no row.
     */
    public int curPosition = 0;

    public BoltingBrandAdapter(List<BrModel> data) {
        super(R.layout.item_bolting, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BrModel selectBrandModel) {
        ImageView ivSelect = (ImageView) baseViewHolder.getView(R.id.iv_select);
        TextView tvBoltName = (TextView) baseViewHolder.getView(R.id.tv_bolt_name);
        tvBoltName.setText(selectBrandModel.brname);
        // Both branches set icon visibility and colour, because a recycled holder may still carry
        // the mark from another row.
        if (baseViewHolder.getLayoutPosition() == curPosition) {
            ivSelect.setVisibility(View.VISIBLE);
            tvBoltName.setTextColor(mContext.getResources().getColor(R.color.mk_corner_mark));
        } else {
            ivSelect.setVisibility(View.GONE);
            tvBoltName.setTextColor(mContext.getResources().getColor(R.color.black_1));
        }
    }


}
