/*
 * Fills one nested product cell with its description text. The image comes from a download URL
 * built from the item's img key through PicassoUtil.
 */
package com.cyrofen.mkshop.order.mjs;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.util.PicassoUtil;

import java.util.List;

public class OrderMjsItemAdapter extends BaseQuickAdapter<OrderMjsItemModel, BaseViewHolder> {
    public OrderMjsItemAdapter(List<OrderMjsItemModel> data) {
        super(R.layout.mk_order_mjs_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMjsItemModel item) {
        helper.setText(R.id.tv_num, item.descr);
        // The img key goes into the key query parameter exactly as stored, without encoding.
        PicassoUtil.load(mContext, "https://mall.example/downurl.json?key="+ item.img, (ImageView) helper.getView(R.id.iv_img));
    }
}
