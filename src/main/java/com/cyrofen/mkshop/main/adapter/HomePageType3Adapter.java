/*
 * Binds brand entries to rows that show only a brand picture, loaded by its key, and open the
 * brand page through the router when tapped. Rows are recycled, so the listener is set again on
 * each bind to capture the current item.
 */
package com.cyrofen.mkshop.main.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.HomePageChildModel;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomePageType3Adapter extends BaseQuickAdapter<HomePageChildModel, BaseViewHolder> {
    public HomePageType3Adapter(List<HomePageChildModel> dataChildList) {
        super(R.layout.item_hp_brand_2, dataChildList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomePageChildModel item) {
        ImageView ivBrand = helper.getView(R.id.iv_brand);
        Picasso.with(mContext).load("https://images.shop.example/downurl.json?key=" + item.pic)
                .stableKey("https://images.shop.example/downurl.json?key=" + item.pic)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivBrand);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG,"click" +item.idString);
                // The brand id becomes the brid query value, and the router resolves the target
                // screen from the route rather than from an explicit Intent.
                Routers.open(mContext, "cyrofen://brandpage?brid=" + item.idString);
            }
        });
    }
}
