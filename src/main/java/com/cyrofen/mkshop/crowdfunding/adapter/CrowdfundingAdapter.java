/*
 * Binds crowdfunding product rows: each bind fills name, image, price, supporter count, progress
 * bar, percentage, target and start text from the model, then sets visibility from the project's
 * scfstate code. Rows are recycled, so every view whose visibility depends on state is set in both
 * branches. Tapping a row opens the item's url through RouterUtil. Checkbox taps go to the
 * adapter's child-click listener, so the owner can update isCheck.
 */
package com.cyrofen.mkshop.crowdfunding.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingProductModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.PicassoUtil;

import java.util.List;

public class CrowdfundingAdapter extends BaseQuickAdapter<CrowdfundingProductModel, BaseViewHolder> {
    /**
     * Shows the per-row checkboxes when true; a change only reaches rows that are rebound
     * afterwards.
     */
    public boolean isEdit = false;

    public CrowdfundingAdapter(List<CrowdfundingProductModel> data) {
        super(R.layout.item_crowdfunding_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CrowdfundingProductModel item) {
        helper.setText(R.id.tv_name, item.scfname);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        CheckBox cbDefault = helper.getView(R.id.cb_default);
        if (isEdit) {
            cbDefault.setVisibility(View.VISIBLE);
        } else {
            cbDefault.setVisibility(View.GONE);
        }
        // The checked state always comes from the model, so a recycled row never keeps the
        // previous item's tick.
        cbDefault.setChecked(item.isCheck);
        PicassoUtil.load(mContext, "https://3.store.example/downurl.json?key=" + item.scfimg2, ivPhoto);
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_support, item.getSupport());
        helper.setProgress(R.id.pb_num, item.getPercent());
        helper.setText(R.id.tv_num, item.getPercent() + "%");
        helper.setText(R.id.tv_target, item.getTarget());
        helper.setText(R.id.tv_start, item.getStart());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext, item.url());
            }
        });

        // State "0" replaces the progress bar and supporter count with the waiting panel and mutes
        // the price colour; every other state shows progress.
        if (item.scfstate.equals("0")) {
            helper.setVisible(R.id.rl_wait, true);
            helper.setVisible(R.id.ll_progress, false);
            helper.setVisible(R.id.tv_support, false);
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.mk_text2));
        } else {
            helper.setVisible(R.id.rl_wait, false);
            helper.setVisible(R.id.ll_progress, true);
            helper.setVisible(R.id.tv_support, true);
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.main));
        }

        // States 2, 3, 4 and 6 overlay the close stamp. This check is separate from the one above,
        // so state "0" never gets the stamp.
        if (item.scfstate.equals("2") || item.scfstate.equals("3") ||
                item.scfstate.equals("4") || item.scfstate.equals("6")) {
            helper.setVisible(R.id.iv_state, true);
            helper.setImageResource(R.id.iv_state, R.mipmap.mk_crowfunding_close);
        } else {
            helper.setVisible(R.id.iv_state, false);
        }
        helper.addOnClickListener(R.id.cb_default);
    }

}
