/*
 * Binds each BillOfGoodsModel in the given list to one mk_bill_of_goods row, filling its image,
 * name, sku, flag text, quantity and formatted total; BaseQuickAdapter calls convert once for each
 * bound row.
 */
package com.cyrofen.mkshop.refund.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.refund.model.BillOfGoodsModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BillOfGoodsAdapter extends BaseQuickAdapter<BillOfGoodsModel, BaseViewHolder> {
    public BillOfGoodsAdapter(List<BillOfGoodsModel> data) {
        super(R.layout.mk_bill_of_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillOfGoodsModel item) {
        // The image comes from a fixed download URL with img1 appended. The same string is
        // Picasso's stableKey, so it doubles as the cache key, and fit() scales the image to the
        // ImageView.
        Picasso.with(mContext).load("https://files.shop.example/downurl.json?key=" + item.img1).stableKey("https://files.shop.example/downurl.json?key=" + item.img1).fit().placeholder(R.drawable.image_place_holder).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_pdname, item.pdname);
        helper.setText(R.id.tv_sku, item.getSku());
        helper.setText(R.id.tv_order_flag, item.getIsopm());
        // %d needs detailrnumber to be an integral type; 3 shows as "x3".
        helper.setText(R.id.tv_price, String.format("x%d", item.detailrnumber));
        helper.setText(R.id.tv_num, String.format("共：%s", StringUtil.moneyFormat(item.detailtotal)));
    }
}
