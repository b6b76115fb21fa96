/*
 * Lays out a picture grid as absolutely placed ImageViews inside a FrameLayout. initJson clears
 * earlier cells and stacks the rows from top to bottom, each as wide as the width given by
 * setWidth, which must be called first. addCell splits a cell recursively among its subitems by
 * weight, and addImage places each leaf cell through pixel margins, loads its image and opens its
 * url on click.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrofen.mkshop.model.TableViewModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.eme.glideutil.CommonImageLoader;

import java.util.List;

/**
 * 图片网格：每个 TableViewModel 是一行，宽为 setWidth 给的宽度，高为它的 height（像素），自上而下排列。
 * 有 subitems 的格子按各子项 weight 的比例切分，orientation 为 "vertical" 时上下切分，否则左右切分，
 * 子项可以再切分；没有 subitems 的格子显示它的 img，点击打开它的 url。
 */
public class TableView extends FrameLayout {
    /**
     * Zero until setWidth is called, and then every cell gets zero width.
     */
    private float mWidth;
    private ImageView.ScaleType mScaleType;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    public void initJson(List<TableViewModel> rows, ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        removeAllViews();
        float top = 0;
        for (TableViewModel row : rows) {
            addCell(row.img, row.url, row.orientation, row.subitems, 0, top, mWidth, row.height);
            top += row.height;
        }
    }

    private void addCell(String img, String url, String orientation, List<TableViewModel.SubitemsInfo> subitems,
                         float left, float top, float width, float height) {
        if (subitems == null || subitems.isEmpty()) {
            addImage(img, url, left, top, width, height);
            return;
        }
        boolean vertical = "vertical".equals(orientation);
        float sum = 0;
        for (TableViewModel.SubitemsInfo item : subitems) {
            sum += item.weight;
        }
        float offset = 0;
        for (TableViewModel.SubitemsInfo item : subitems) {
            // Without any weight the parts are equal.
            float share = sum > 0 ? item.weight / sum : 1f / subitems.size();
            if (vertical) {
                addCell(item.img, item.url, item.orientation, item.subitems, left, top + offset, width, height * share);
                offset += height * share;
            } else {
                addCell(item.img, item.url, item.orientation, item.subitems, left + offset, top, width * share, height);
                offset += width * share;
            }
        }
    }

    private void addImage(String img, final String url, float left, float top, float width, float height) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(mScaleType);
        // Edges are rounded on both sides, so neighbouring cells meet without a gap.
        LayoutParams params = new LayoutParams(Math.round(left + width) - Math.round(left),
                Math.round(top + height) - Math.round(top));
        // A cell at left 33.4 with width 33.4 gets margin 33 and width round(66.8) - 33 = 34,
        // starting exactly where the cell before ended.
        params.leftMargin = Math.round(left);
        params.topMargin = Math.round(top);
        addView(imageView, params);
        // img is sent as a query key in the request, not used as an address itself.
        CommonImageLoader.getInstance().displayImage("https://cdn.example/downurl.json?key=" + img, imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cell's url is handed to RouterUtil as it stands.
                RouterUtil.open(getContext(), url);
            }
        });
    }
}
