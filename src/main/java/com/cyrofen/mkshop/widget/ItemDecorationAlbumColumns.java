package com.cyrofen.mkshop.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间隔：列与列、行与行之间留 spacingPx 像素，外边缘不留；每列分到的宽度相同。
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private int mSpacingPx;
    private int mColumns;

    public ItemDecorationAlbumColumns(int spacingPx, int columns) {
        mSpacingPx = spacingPx;
        // columns must be at least 1, since positions are taken modulo it.
        mColumns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // This assumes every item takes exactly one column.
        int column = position % mColumns;
        // Every column gives up the same total width; with 2 columns and 10 px the first keeps 5 px
        // on its right and the second 5 px on its left.
        outRect.left = column * mSpacingPx / mColumns;
        // With 3 columns and 9 px the lefts are 0, 3, 6 and the rights 6, 3, 0, so each column
        // gives up 6 px.
        outRect.right = mSpacingPx - (column + 1) * mSpacingPx / mColumns;
        // The first row gets no top gap, so the grid starts flush with the top edge.
        if (position >= mColumns) {
            outRect.top = mSpacingPx;
        }
    }
}
