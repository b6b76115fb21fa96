/*
 * Holds one banner page. createView builds a full-bleed ImageView and keeps the context, so it
 * must run before UpdateUI, which uses both. UpdateUI loads the page image and sets a click
 * action: flag "3" opens an image page by id in the web activity, and flag "4" opens the ref link
 * either in the web activity or through the router, depending on its scheme.
 */
package com.cyrofen.mkshop.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseShowWebActivity;
import com.cyrofen.mkshop.model.HomePageChildModel;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

public class HomePageType1Adapter implements Holder<HomePageChildModel> {

    /**
     * Created in createView and reused for each UpdateUI call on this holder.
     */
    private ImageView imageView;
    private Context mContext;

    @Override
    public View createView(Context context) {
        mContext = context;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, final HomePageChildModel data) {
        // The picture key is appended to the download URL as is, and the same string serves as
        // Picasso's stable cache key.
        Picasso.with(context).load("https://3.shop.example/downurl.json?key=" + data.pic)
                .stableKey("https://3.shop.example/downurl.json?key=" + data.pic)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(imageView);
        //图片点击事件，动态判断type类型，跳转不同的界面
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on a String requires imrefflag to be non-null; flags other than "3"
                // and "4" make the tap do nothing.
                switch (data.imrefflag) {
                    case "3":
                        startBaseWeb("https://3.shop.example/firstPage/a/imgurl.html?imid=" + data.idInt);
                        break;
                    case "4":
                        if (data.ref.startsWith("http://") || data.ref.startsWith("https://")) {
                            startBaseWeb(data.ref);
                        } else if (data.ref.startsWith("mk://")) {
                            Routers.open(mContext, data.ref);
                        } else {
                            CustomToast.showToastCenter(mContext, "该链接无效", Toast.LENGTH_SHORT);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Uses the context kept by createView and passes the address under the "url" extra.
     */
    private void startBaseWeb(String url) {
        Intent intent = new Intent(mContext, BaseShowWebActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }
}
