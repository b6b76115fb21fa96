/*
 * Shows followed products as list rows with an optional selection checkbox. isEdit decides on
 * every bind whether the checkbox is shown, and each model's ischeck sets its checked state.
 * Tapping a row opens the product detail through RouterUtil with that row's pdid, and checkbox
 * taps are passed on as child clicks to the adapter's owner.
 */
package com.cyrofen.mkshop.joinandtrain.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainProductModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.PicassoUtil;

import java.util.List;

public class JoinAndTrainFocusAdapter extends BaseQuickAdapter<JoinAndTrainProductModel, BaseViewHolder> {


    /**
     * Read only inside convert, so after changing it the owner must refresh the list before rows
     * already on screen show or hide their checkboxes.
     */
    public boolean isEdit = false;

    public JoinAndTrainFocusAdapter(List<JoinAndTrainProductModel> data) {
        super(R.layout.mk_joinandtrainfocus_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final JoinAndTrainProductModel model) {
        // A new listener is set on every bind because rows are recycled and must open the product
        // of the model now bound to them.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext, "cyrofen://serviceproductdetail?pdid=" + model.pdid);
            }
        });

        CheckBox checkBox = baseViewHolder.getView(R.id.cb_default);
        checkBox.setChecked(model.ischeck);
        if (isEdit) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // Registers the checkbox as a child view, so the adapter's child-click callback receives
        // its taps and can update ischeck.
        baseViewHolder.addOnClickListener(R.id.cb_default);


        ImageView ivIcon = baseViewHolder.getView(R.id.iv_logo);
        // The image URL is the fixed service address followed by the model's img1 key.
        PicassoUtil.load(mContext, "https://images.example/downurl.json?key=" + model.img1, ivIcon);
        baseViewHolder.setText(R.id.tv_product_name, model.pdname);
        baseViewHolder.setText(R.id.tv_brand_name, model.bdname);
        TextView tvSpPrice = baseViewHolder.getView(R.id.tv_price);
        tvSpPrice.setText(model.getInPrice());
    }
}
