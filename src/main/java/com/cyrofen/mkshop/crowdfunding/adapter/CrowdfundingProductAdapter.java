/*
 * Binds compact crowdfunding product cards. Each bind loads the scfimg2 image through PicassoUtil
 * and sets the name and a supporter line. Tapping the card opens the item's url through
 * RouterUtil.
 */
package com.cyrofen.mkshop.crowdfunding.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingProductModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.PicassoUtil;

import java.util.List;

public class CrowdfundingProductAdapter extends BaseQuickAdapter<CrowdfundingProductModel, BaseViewHolder> {
    public CrowdfundingProductAdapter(List<CrowdfundingProductModel> data) {
        super(R.layout.mk_crowdfunding_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CrowdfundingProductModel item) {
        ImageView ivPhoto = helper.getView(R.id.iv_crowdfunding_product_photo);
        PicassoUtil.load(mContext, "https://3.store.example/downurl.json?key=" + item.scfimg2, ivPhoto);
        helper.setText(R.id.tv_crowdfunding_product_name, item.scfname);
        // Java evaluates + left to right, so scfbuyuser and scfshowbuyuser are combined before the
        // supporter suffix is appended. Whether that first + adds numbers or joins text depends on
        // the two fields' types.
        helper.setText(R.id.tv_crowdfunding_product_supportnum, item.scfbuyuser + item.scfshowbuyuser + "人支持");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext, item.url());
            }
        });
    }
}
