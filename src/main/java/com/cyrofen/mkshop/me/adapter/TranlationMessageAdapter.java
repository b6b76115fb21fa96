/*
 * Binds each message record to one row of item_translations_message, showing an unread marker, the
 * time, title and body text, and an image fetched with Picasso.
 */
package com.cyrofen.mkshop.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.memessage.MessageResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TranlationMessageAdapter extends BaseQuickAdapter<MessageResult, BaseViewHolder> {
    public TranlationMessageAdapter(List<MessageResult> data) {
        super(R.layout.item_translations_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResult item) {
        // Only the literal "0" shows the unread marker; any other value hides it, and readabled
        // must be non-null here.
        if (item.readabled.equals("0")) {
//            未读
            helper.setVisible(R.id.iv_isread, true);
        } else {
            helper.setVisible(R.id.iv_isread, false);
        }

        helper.setText(R.id.tv_time, item.mtime);
        helper.setText(R.id.tv_state, item.mtitle);
        helper.setText(R.id.tv_state_message, item.msg);

        ImageView ivPhoto = helper.getView(R.id.iv_img);
        // The same URL is passed as the load address and as stableKey, so Picasso caches the image
        // under the request URL itself; fit() scales it to the ImageView's measured size.
        Picasso.with(mContext)
                .load("https://img.shop.example/downurl.json?key=" + item.mpic)
                .stableKey("https://img.shop.example/downurl.json?key=" + item.mpic)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPhoto);

    }
}
