/*
 * Binds one product cell of a classification grid: it shows the name, loads the image from a key
 * URL and, on tap, opens the in-app product search route. The item's URL, type and name are passed
 * there as query parameters.
 */
package com.cyrofen.mkshop.main.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.classification.CategoryTwoArrayBean;
import com.github.mzule.activityrouter.router.Routers;

import java.util.List;

public class ClassificationProductAdapter extends BaseQuickAdapter<CategoryTwoArrayBean, BaseViewHolder> {

    public ClassificationProductAdapter(List<CategoryTwoArrayBean> data) {
        super(R.layout.item_category_body_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CategoryTwoArrayBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        helper.setText(R.id.tv_product_name, item.pptname);
        // The image key is appended to the download URL without encoding, and Glide caches both
        // the original and the transformed image on disk.
        GlideApp.with(mContext)
                .load("https://3.shop.example/downurl.json?key=" + item.pptimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .placeholder(R.drawable.image_place_holder)
                .into(imageView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a name of "A&B" becomes keyWord=A%26B, so the "&" does not start a
                // new parameter.
                String pptype = item.pptype;
                String ppturl = item.ppturl;
                String pptname = item.pptname;
                // Values are encoded so that each stays within its own query parameter.
                String routerUrl = "cyrofen://searchproducts" + "?ppturl=" + Uri.encode(ppturl) + "&pptype=" + Uri.encode(pptype) + "&keyWord=" + Uri.encode(pptname);
                Routers.open(mContext, routerUrl);
            }
        });
    }
}
