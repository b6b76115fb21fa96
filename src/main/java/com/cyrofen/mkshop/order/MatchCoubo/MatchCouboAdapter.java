/*
 * Fills one list row for each sub-product of a group: name, SKU text, quantity, struck-through
 * default price, current price and image. Tapping a row opens that sub-product's detail page
 * through the router. Rows whose isfree is "1" also show a checkbox. Its state is written back
 * into the item and posted on the default EventBus as a MatchMessageEvent. Rows whose isfree is
 * "0" hide the box.
 */
package com.cyrofen.mkshop.order.MatchCoubo;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MatchCouboAdapter extends BaseQuickAdapter<MatchCouboModel.SubproductBean, BaseViewHolder> {


    public MatchCouboAdapter(List<MatchCouboModel.SubproductBean> subproductBeanList) {
        super(R.layout.mk_match_coubo_item, subproductBeanList);
    }

    @Override
    protected void convert(BaseViewHolder vh, final MatchCouboModel.SubproductBean item) {

        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(mContext, "cyrofen://productdetail?pdid=" + item.subpdid);
            }
        });

        final CheckBox cbDefault = vh.getView(R.id.cb_default);

        vh.setText(R.id.tv_product_name, item.subname);
        vh.setText(R.id.tv_psf, item.getSku());
        // The quantity gets an x prefix, so a submoq of 3 shows as x3.
        vh.setText(R.id.tv_product_num, String.format("x%d", item.submoq));
        TextView tvDefaultPrice = (TextView) vh.getView(R.id.tv_group_product_item_defaultprice);
        tvDefaultPrice.setText(item.getDefaultPrice());
        // Shows the default price struck through, next to the current price set below.
        tvDefaultPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vh.setText(R.id.tv_group_product_item_inprice, item.getPrice());

        Picasso.with(mContext)
                .load("https://img.shop.example/downurl.json?key=" + item.subimg1)
                .stableKey("https://img.shop.example/downurl.json?key=" + item.subimg1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into((ImageView) vh.getView(R.id.iv_photo));

        switch (item.isfree) {
            case "0":
                vh.setText(R.id.tv_product_type, "买");
                // INVISIBLE keeps the checkbox's space, so the row layout matches rows that show
                // the box.
                cbDefault.setVisibility(View.INVISIBLE);

                break;
            case "1":
                vh.setText(R.id.tv_product_type, "赠");
                cbDefault.setVisibility(View.VISIBLE);
                // Restores the item's stored choice, because this row view may be recycled from
                // another item.
                cbDefault.setChecked(item.ischeck);
                cbDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is written into the item itself, so it survives scrolling.
                        // The event carries both the new state and the item.
                        item.ischeck = cbDefault.isChecked();
                        EventBus.getDefault().post(new MatchMessageEvent(item.ischeck, item));
                    }
                });
                break;
        }
    }

    /**
     * Posted on each checkbox tap; MatchCouboFragment receives it and refreshes the header price.
     */
    public static class MatchMessageEvent {
        public boolean ischeck;
        public MatchCouboModel.SubproductBean model;

        public MatchMessageEvent(boolean ischeck, MatchCouboModel.SubproductBean model) {
            this.ischeck = ischeck;
            this.model = model;
        }
    }
}
