/*
 * Draws a two-level category list in which big-type rows expand to show their small-type rows.
 * Only one big type stays open at a time, and one row is highlighted. lastClickItem holds the big
 * type opened last. lastClickPos holds the layout position of the selected small type, or -1 when
 * the selection is the big type itself. Each click updates these fields and calls
 * notifyDataSetChanged, and convert then restyles every row from them.
 */
package com.cyrofen.mkshop.main.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.BigTypeModel;
import com.cyrofen.mkshop.model.SmallTypeModel;

import java.util.List;

public class TypeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public TypeAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.item_big_type);
        addItemType(TYPE_LEVEL_1, R.layout.item_small_type);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MultiItemEntity multiItemEntity) {
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final BigTypeModel bigTypeModel = (BigTypeModel) multiItemEntity;
                // A big type is highlighted only if it is lastClickItem and no small type is
                // selected. Highlighted rows use the white arrow icons, and other rows use the
                // normal ones. In both cases the arrow points down when isOpen is set and right
                // when it is not.
                if (mData.indexOf(lastClickItem) == baseViewHolder.getLayoutPosition() && lastClickPos == -1) {
                    baseViewHolder.itemView.setBackgroundColor(Color.WHITE);
                    baseViewHolder.setTextColor(R.id.tv_big_type, Color.WHITE);
                    baseViewHolder.setBackgroundRes(R.id.tv_big_type, R.drawable.type_bg);
                    TextView bigTypeView = (TextView) baseViewHolder.getView(R.id.tv_big_type);
                    if (bigTypeModel.isOpen) {
                        Drawable right = mContext.getResources().getDrawable(R.drawable.type_white_down);
                        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                        bigTypeView.setCompoundDrawables(null, null, right, null);
                    } else {
                        Drawable right = mContext.getResources().getDrawable(R.drawable.type_white_right);
                        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                        bigTypeView.setCompoundDrawables(null, null, right, null);
                    }
                    // A highlighted big type with no sub items loses its arrow. Rows that are not
                    // highlighted keep theirs.
                    if (bigTypeModel.getSubItems() == null || bigTypeModel.getSubItems().size() == 0) {
                        bigTypeView.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    baseViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                    baseViewHolder.setTextColor(R.id.tv_big_type, mContext.getResources().getColor(R.color.black_4));
                    baseViewHolder.setBackgroundColor(R.id.tv_big_type, Color.TRANSPARENT);
                    TextView bigTypeView = (TextView) baseViewHolder.getView(R.id.tv_big_type);
                    if (bigTypeModel.isOpen) {
                        Drawable right = mContext.getResources().getDrawable(R.drawable.type_down);
                        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                        bigTypeView.setCompoundDrawables(null, null, right, null);

                    } else {
                        Drawable right = mContext.getResources().getDrawable(R.drawable.type_right);
                        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                        bigTypeView.setCompoundDrawables(null, null, right, null);
                    }

                }
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a big type clears the small-type selection. An expanded row
                        // collapses. Otherwise the row expands, any other big type that was open
                        // is collapsed, and this row becomes lastClickItem.
                        int pos = baseViewHolder.getAdapterPosition();
                        lastClickPos = -1;
                        if (bigTypeModel.isExpanded()) {
                            bigTypeModel.isOpen = false;
                            collapse(pos, true, false);
                        } else {
                            bigTypeModel.isOpen = true;
                            expand(pos, true, false);
                            BigTypeModel temp = (BigTypeModel) mData.get(pos);
                            if (lastClickItem != null) {
                                // This local hides the lastClickPos field. It is the list index of
                                // the big type opened before, looked up after the expand, and is
                                // not the small-type selection.
                                int lastClickPos = mData.indexOf(lastClickItem);
                                if (lastClickPos != pos) {
                                    lastClickItem.isOpen = false;
                                    collapse(lastClickPos, true, false);
                                }
                            }
                            lastClickItem = temp;
                        }
                        notifyDataSetChanged();
                    }
                });
                baseViewHolder.setText(R.id.tv_big_type, bigTypeModel.pptname);
                break;
            case TYPE_LEVEL_1:
                final SmallTypeModel smallTypeModel = (SmallTypeModel) multiItemEntity;

                // A small type is highlighted when its layout position equals lastClickPos. The
                // position is stored by its own click, and a big-type click resets it to -1.
                if (lastClickPos == baseViewHolder.getLayoutPosition()) {
                    baseViewHolder.setTextColor(R.id.tv_small_type, Color.WHITE);
                    baseViewHolder.setBackgroundRes(R.id.tv_small_type, R.drawable.type_bg);
                } else {
                    baseViewHolder.setTextColor(R.id.tv_small_type, mContext.getResources().getColor(R.color.black_4));
                    baseViewHolder.setBackgroundColor(R.id.tv_small_type, Color.TRANSPARENT);
                }
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastClickPos = baseViewHolder.getLayoutPosition();
                        notifyDataSetChanged();
                    }
                });

                baseViewHolder.setText(R.id.tv_small_type, smallTypeModel.pptname);

                break;
        }
    }

    /**
     * The big type that was expanded most recently. It is checked against each row by identity
     * through indexOf to decide the big-type highlight.
     */
    public BigTypeModel lastClickItem;
    public int lastClickPos;
}
