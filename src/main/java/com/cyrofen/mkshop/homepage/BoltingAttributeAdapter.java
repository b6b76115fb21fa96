/*
 * Adapter for a flat multi-type list of attribute headers (level 0) and their values (level 1). A
 * header shows its title, its current name and an up or down arrow, and a tap expands or collapses
 * its sub items through the base adapter. A level 1 row shows a checkbox whose ticked state lives
 * in checkedItems, not in the row's view, so it survives view recycling.
 */
package com.cyrofen.mkshop.homepage;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.BoltingAttributeLevel0Item;
import com.cyrofen.mkshop.model.BoltingAttributeLevel1Item;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class BoltingAttributeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Entities must report these values as their item type to get the matching layout registered
     * in the constructor.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private static final String TAG = BoltingAttributeAdapter.class.getSimpleName();
    private String name;
    /**
     * Membership is by object identity, so two level 1 items with equal contents are ticked
     * separately, and an item stays ticked only while the same instance stays in the data.
     */
    private final Set<MultiItemEntity> checkedItems =
            Collections.newSetFromMap(new IdentityHashMap<MultiItemEntity, Boolean>());

    public BoltingAttributeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_bolt_attribute_lv0);
        addItemType(TYPE_LEVEL_1,R.layout.item_bolt_attribute_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        switch (baseViewHolder.getItemViewType()){
            case TYPE_LEVEL_0:
                final BoltingAttributeLevel0Item lv0 = (BoltingAttributeLevel0Item) multiItemEntity;
                TextView tvAttributeTitle = (TextView) baseViewHolder.getView(R.id.tv_attribute_title);
                final TextView tvAttributeName = (TextView) baseViewHolder.getView(R.id.tv_attribute_name);
                tvAttributeTitle.setText(lv0.attributeTitle);
                tvAttributeName.setText(lv0.attributeName);
                // isOpen only picks the arrow icon: up while the header is open, down while it is
                // closed.
                if (lv0.isOpen){
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.bolt_attirbute_fiex_up);
                    // setCompoundDrawables uses the drawable's bounds as given, so they are set to
                    // its minimum size first or the icon would not show.
                    drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvAttributeName.setCompoundDrawables(null,null,drawable,null);
                }else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.bolt_attribute_flex_down);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvAttributeName.setCompoundDrawables(null,null,drawable,null);
                }

                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, because expanding or collapsing earlier
                        // headers shifts later rows.
                        int position = baseViewHolder.getAdapterPosition();
                        // isOpen is updated before expand or collapse so the arrow matches
                        // whenever this header is rebound.
                        if (lv0.isExpanded()){
                            lv0.isOpen = false;
                            collapse(position,true);
                        }else {
                            lv0.isOpen = true;
                            expand(position,true);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final BoltingAttributeLevel1Item lv1 = (BoltingAttributeLevel1Item) multiItemEntity;
                // The level 1 checkbox shows the ticked state kept for its item.
                TextView tvAttributeNamelv1 = (TextView)baseViewHolder.getView(R.id.tv_attribute_name);
                CheckBox view = (CheckBox)baseViewHolder.getView(R.id.cb_name);
                tvAttributeNamelv1.setText(lv1.attributeName);
                // Listener removed before setChecked, so restoring the state on a recycled view
                // does not fire the previous row's listener and add or remove the wrong item.
                view.setOnCheckedChangeListener(null);
                view.setChecked(checkedItems.contains(lv1));
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The set is updated whenever the box changes, so it holds exactly the
                            // level 1 items ticked so far.
                            checkedItems.add(lv1);
                        } else {
                            checkedItems.remove(lv1);
                        }
                    }
                });

                break;
        }
    }

}
