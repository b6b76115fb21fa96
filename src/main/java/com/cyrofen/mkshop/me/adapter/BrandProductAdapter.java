/*
 * Binds brand entries in the collected-brands list: a Picasso-loaded logo, the brand name, a
 * collect count, and a selection checkbox shown only while isEdit is true. Callers flip isEdit and
 * refresh the adapter to switch modes. Checkbox clicks go to the child-click listener.
 */
package com.cyrofen.mkshop.me.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.BrandModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BrandProductAdapter extends BaseQuickAdapter<BrandModel, BaseViewHolder> {
    public boolean isEdit = false;
    public ArrayList<String> brandCollectList;

    public BrandProductAdapter(List<BrandModel> data) {
        super(R.layout.item_collect_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandModel item) {
        //商标图片
        ImageView ivLog = helper.getView(R.id.iv_brand_logo);
        // The logo URL is the download endpoint with brlogourl appended. The same string is used
        // as the stable key, so cached images are looked up by it.
        Picasso.with(mContext)
                .load("https://3.shop.example/downurl.json?key=" + item.brlogourl)
                .stableKey("https://3.shop.example/downurl.json?key=" + item.brlogourl)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivLog);

        TextView tvBrandName = helper.getView(R.id.tv_brand_name);
        // A null brand name clears the text, so a recycled row does not keep the previous brand's
        // name.
        if (item.getBrandName() == null) {
            tvBrandName.setText("");
        } else
            tvBrandName.setText(item.getBrandName().toString());
        //收藏数
        TextView tvCollectNum = helper.getView(R.id.tv_brand_collect_num);
        // The count is concatenated as it is, so a count of 12 shows "12人已收藏".
        tvCollectNum.setText(item.count + "人已收藏");

        CheckBox cbDefault = helper.getView(R.id.cb_default);
        helper.addOnClickListener(R.id.cb_default);
        if (isEdit) {
            cbDefault.setVisibility(View.VISIBLE);
        } else {
            cbDefault.setVisibility(View.GONE);
        }
        // The checked state is restored from the item on every bind, because a recycled checkbox
        // keeps the last row's state.
        cbDefault.setChecked(item.isCheck);

    }


}
