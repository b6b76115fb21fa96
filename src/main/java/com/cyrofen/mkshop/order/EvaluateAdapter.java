/*
 * Draws one product of an order in the evaluation list. Each row shows the thumbnail, name,
 * formatted price, sku text, quantity and any entered comment, plus a star bar and a horizontal
 * strip of uploaded photos. The bound ShowOrderEvalUateModel is edited in place: the star bar
 * writes its progress into description, and deleting a photo removes it from the item's photo
 * list. Taps on add-photos and on the comment view are exposed as child clicks for the activity to
 * handle.
 */
package com.cyrofen.mkshop.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.ShowOrderEvalUateModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<ShowOrderEvalUateModel, BaseViewHolder> {

    ShowOrderEvalUateModel orderDetailArrayModel;

    public EvaluateAdapter(List<ShowOrderEvalUateModel> data) {
        super(R.layout.item_product_evaluate, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ShowOrderEvalUateModel orderDetailArrayModel) {
        this.orderDetailArrayModel = orderDetailArrayModel;
        ImageView ivPhoto = baseViewHolder.getView(R.id.iv_photo);
        RatingBar ratingBar = baseViewHolder.getView(R.id.ratingbar);
        // For example, 2 photos show add-photos and 3 hide it. Rebinding after an upload or a
        // delete applies the rule again.
        if (orderDetailArrayModel.photo.size() >= 3) {
            baseViewHolder.setVisible(R.id.tv_add_photos, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_add_photos, true);
        }
        baseViewHolder.addOnClickListener(R.id.tv_add_photos);
        baseViewHolder.addOnClickListener(R.id.tv_evaluate);
        // The company name appears only above the first row, taken from that item's bdname.
        if (baseViewHolder.getLayoutPosition() == 0) {
            baseViewHolder.setVisible(R.id.tv_company_name, true);
            baseViewHolder.setText(R.id.tv_company_name, orderDetailArrayModel.bdname);
        } else {
            baseViewHolder.setVisible(R.id.tv_company_name, false);
        }

        initView(baseViewHolder, orderDetailArrayModel, ivPhoto);
        initData(orderDetailArrayModel, ratingBar);

        RecyclerView rvPhotos = baseViewHolder.getView(R.id.rv_photos);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhotos.setLayoutManager(manager);
        // Every bind sets a new photo adapter over the item's own photo list, so a deletion here
        // changes the data the activity submits.
        rvPhotos.setAdapter(new EvaluatePhotoAdapter(orderDetailArrayModel.photo));
        // The touch listener from an earlier bind is removed before a new one is added, so a
        // recycled row holds only one.
        Object oldListener = rvPhotos.getTag(R.id.rv_photos);
        if (oldListener instanceof RecyclerView.OnItemTouchListener) {
            rvPhotos.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
        }
        SimpleClickListener photoListener = new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()){
                    case R.id.iv_del:
                        // i is the position in the photo strip. Removing it edits the item's list,
                        // and notifyDataSetChanged on this outer adapter rebinds the row with a
                        // fresh photo adapter.
                        orderDetailArrayModel.photo.remove(i);
                        if (orderDetailArrayModel.photo.size() >= 3) {
                            baseViewHolder.setVisible(R.id.tv_add_photos, false);
                        } else {
                            baseViewHolder.setVisible(R.id.tv_add_photos, true);
                        }
                        notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        };
        rvPhotos.addOnItemTouchListener(photoListener);
        rvPhotos.setTag(R.id.rv_photos, photoListener);
    }


    private void initData(final ShowOrderEvalUateModel orderDetailArrayModel, RatingBar ratingBar) {
        // The old listener is cleared first, so setProgress on a recycled bar cannot fire it and
        // write this value into another row's item.
        ratingBar.setOnRatingBarChangeListener(null);
        // description holds the progress as text, for example "4" for four steps. A null value
        // shows 0 and stays null until the bar is moved.
        ratingBar.setProgress(orderDetailArrayModel.description == null ? 0 : Integer.parseInt(orderDetailArrayModel.description));
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Progress is stored rather than the float rating, so the value matches what
                // setProgress restores on the next bind.
                String temp = String.valueOf(ratingBar.getProgress());
                Log.e("temp", temp);
                orderDetailArrayModel.description = temp;
            }
        });
    }

    private void initView(BaseViewHolder baseViewHolder, ShowOrderEvalUateModel orderDetailArrayModel, ImageView ivPhoto) {
        Picasso.with(mContext)
                .load("https://img.shop.example/downurl.json?key=" + orderDetailArrayModel.img1)
                .stableKey("https://img.shop.example/downurl.json?key=" + orderDetailArrayModel.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPhoto);
        baseViewHolder.setText(R.id.tv_name, orderDetailArrayModel.pdname);
        baseViewHolder.setText(R.id.tv_price, StringUtil.moneyFormat(orderDetailArrayModel.shprice));
        baseViewHolder.setVisible(R.id.tv_sku, true);
        baseViewHolder.setText(R.id.tv_sku, orderDetailArrayModel.psfname);
        // The quantity gets a multiplication-sign prefix, for example ×2.
        baseViewHolder.setText(R.id.tv_num, "×" + orderDetailArrayModel.detailrnumber);
        baseViewHolder.setText(R.id.tv_evaluate, orderDetailArrayModel.evaluate);
    }

}
