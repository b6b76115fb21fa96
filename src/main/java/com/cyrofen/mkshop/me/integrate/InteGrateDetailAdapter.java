/*
 * Fills each mk_integrate_detail_item row from a points record: the model's getters supply the
 * signed points and the description, and the date string is shown unchanged.
 */
package com.cyrofen.mkshop.me.integrate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;

import java.util.List;

public class InteGrateDetailAdapter extends BaseQuickAdapter<IntegrateDetailModel, BaseViewHolder> {

    public InteGrateDetailAdapter(List<IntegrateDetailModel> data) {
        super(R.layout.mk_integrate_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegrateDetailModel item) {
        // The calls chain because each setText returns the same holder.
        helper.setText(R.id.tv_integrate, item.getPoints()).
            setText(R.id.tv_hint, item.getmType()).
            setText(R.id.tvdate, item.pfdate);
    }
}
