/*
 * Binds system messages into rows with an unread marker, send time, title, body text and a
 * Picasso-loaded picture. It differs from the complaints adapter only in its row layout and body
 * text view.
 */
package com.cyrofen.mkshop.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.memessage.MessageResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<MessageResult, BaseViewHolder> {
    public SystemMessageAdapter(List<MessageResult> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResult item) {
        // readabled "0" shows the unread marker and any other value hides it. The field must be
        // non-null, since equals is called on it.
        if (item.readabled.equals("0")) {
            helper.setVisible(R.id.iv_isread, true);
        } else {
            helper.setVisible(R.id.iv_isread, false);
        }
        //发送时间
        helper.setText(R.id.tv_time, item.mtime);
        //状态
        helper.setText(R.id.tv_state, item.mtitle);
        //内容信息
        helper.setText(R.id.tv_message_msg, item.msg);
        //照片
        ImageView ivImg = helper.getView(R.id.iv_img);
        // The picture URL is the download endpoint with mpic appended. That same string serves as
        // the stable cache key.
        Picasso.with(mContext)
                .load("https://3.shop.example/downurl.json?key=" + item.mpic)
                .stableKey("https://3.shop.example/downurl.json?key=" + item.mpic)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivImg);
    }
}
