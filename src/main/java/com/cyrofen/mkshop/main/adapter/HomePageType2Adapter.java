/*
 * Binds home-page classification entries to grid rows: each row shows a name and a picture fetched
 * by key, and a tap is sent to one of four destinations chosen by pptype. BaseQuickAdapter calls
 * convert for each row it shows and reuses rows. The click listener is therefore replaced on every
 * bind so that it captures the current item.
 */
package com.cyrofen.mkshop.main.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseShowWebActivity;
import com.cyrofen.mkshop.homepage.SearchResultActivity;
import com.cyrofen.mkshop.model.HomePageChildModel;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomePageType2Adapter extends BaseQuickAdapter<HomePageChildModel, BaseViewHolder> {
    public HomePageType2Adapter(List<HomePageChildModel> dataChildList) {
        super(R.layout.item_homepage_classification, dataChildList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomePageChildModel item) {
        helper.setText(R.id.tv_classification_name, item.name);
        ImageView ivPhoto = helper.getView(R.id.iv_classification_photo);
        // The picture key is appended to the image endpoint, and the same string serves as
        // Picasso's stable cache key. fit() waits until the view is measured and scales the image
        // to it, and the placeholder shows until loading ends.
        Picasso.with(mContext).load("https://images.shop.example/downurl.json?key=" + item.pic)
                .stableKey("https://images.shop.example/downurl.json?key=" + item.pic)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPhoto);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A pptype other than "0" to "3" matches no case, so the tap does nothing.
                switch (item.pptype) {
                    case "0":
                        Intent intent = new Intent(mContext, SearchResultActivity.class);
                        // An empty term opens the result screen with no query, while case 3 passes
                        // ppturl as the term.
                        intent.putExtra("search", "");
                        mContext.startActivity(intent);
                        break;
                    // For example, a name of A&B becomes A%26B, so the router still reads ptid as
                    // a separate parameter.
                    case "1":
                        // name and ppturl are encoded so that each stays within its own query
                        // parameter.
                        Routers.open(mContext, "mk://searchproducts?title=" + Uri.encode(item.name) + "&ptid=" + Uri.encode(item.ppturl));
                        break;
                    case "2":
                        Intent intent1 = new Intent(mContext, BaseShowWebActivity.class);
                        // In this case ppturl is treated as a full page address for the web
                        // screen.
                        intent1.putExtra("url", item.ppturl);
                        mContext.startActivity(intent1);
                        break;
                    case "3":
                        Intent intent2 = new Intent(mContext, SearchResultActivity.class);
                        intent2.putExtra("search",  item.ppturl);
                        mContext.startActivity(intent2);
                        break;
                }

            }
        });
    }
}
