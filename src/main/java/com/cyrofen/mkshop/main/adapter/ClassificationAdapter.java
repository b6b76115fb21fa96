/*
 * Binds the category column of the classification screen, with one item type. Only the row whose
 * layout position equals checkedPosition gets the marker, dark text and checked background.
 */
package com.cyrofen.mkshop.main.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.classification.ClassificationModel;

import java.util.List;

public class ClassificationAdapter extends BaseMultiItemQuickAdapter<ClassificationModel, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until a caller sets another position.
     */
    private int checkedPosition;

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full refresh restyles both the previously checked row and the new one.
        notifyDataSetChanged();
    }

    public ClassificationAdapter(List<ClassificationModel> data) {
        super(data);
        addItemType(0, R.layout.item_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificationModel item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl_category);
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_categorty_name, item.mClassificationHeadModel.pptname);
                // Each branch sets the marker, the text color and the background, because a
                // recycled holder keeps the styling of the row it showed before.
                if (helper.getLayoutPosition() == checkedPosition) {
                    helper.setVisible(R.id.v_category, true);
                    helper.setTextColor(R.id.tv_categorty_name, mContext.getResources().getColor(R.color.black_3));
                    relativeLayout.setBackgroundResource(R.drawable.classification_bg_checked);
                } else {
                    helper.setVisible(R.id.v_category, false);
                    helper.setTextColor(R.id.tv_categorty_name, mContext.getResources().getColor(R.color.gray_8));
                    relativeLayout.setBackgroundResource(R.drawable.classification_bg_normal);
                }
                break;
            default:
                break;
        }
    }
}
