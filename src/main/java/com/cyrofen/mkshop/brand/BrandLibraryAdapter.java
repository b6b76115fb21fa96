/*
 * Fills one item_brand row per brand with its letter, name and logo, and opens that brand's page
 * when the row is tapped. The letter header is shown only on the first row of each letter group,
 * judged by comparing each brand with the one before it in getData().
 */
package com.cyrofen.mkshop.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.BrandModel;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandLibraryAdapter extends BaseQuickAdapter<BrandModel,BaseViewHolder> {

    public BrandLibraryAdapter(List<BrandModel> data) {
        super(R.layout.item_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final BrandModel brandModel) {
        TextView tvLetter = baseViewHolder.getView(R.id.tv_first_letter);
        TextView tvBrandName = baseViewHolder.getView(R.id.tv_brand_name);

        tvLetter.setText(brandModel.getFirstLetter());
        tvBrandName.setText(brandModel.getBrandName());

        ImageView ivBrandLogo = baseViewHolder.getView(R.id.iv_brand_logo);
        // fit() sizes the logo to the view and waits until the view is measured, with the
        // placeholder shown until the image loads.
        Picasso.with(mContext).load("https://files.shop.example/downurl.json?key="
                + brandModel.brlogourl)
                .stableKey("https://files.shop.example/downurl.json?key="
                        + brandModel.brlogourl)
                .fit()
                .placeholder(
                        R.drawable.image_place_holder
                ).into(ivBrandLogo);



        // The letter shows when this row starts a new letter: always at position 0, otherwise only
        // when the previous item's letter differs. For A, A, B it shows on rows 0 and 2.
        if(baseViewHolder.getLayoutPosition() == 0){
            tvLetter.setVisibility(View.VISIBLE);
        }else{
            // The equals call needs the previous model's first letter to be non-null.
            String preLetter = getData().get(baseViewHolder.getLayoutPosition() - 1).getFirstLetter();
            if(preLetter.equals(brandModel.getFirstLetter())){
                tvLetter.setVisibility(View.GONE);
            }else{
                tvLetter.setVisibility(View.VISIBLE);
            }

        }

        // A new listener on each bind captures this row's brandModel, so a recycled view opens the
        // brand it now shows, via the brandpage route with its brid.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Routers.open(mContext,"cyrofen://brandpage?brid="+brandModel.brid);
            }
        });


    }
}
