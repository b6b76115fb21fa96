package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrofen.mkshop.model.footprint.FootPrintProductModel;

import java.util.ArrayList;

/**
 * Header row of an expandable list that groups footprint products by time, with its own selectable
 * state.
 */
public class TimeModel extends AbstractExpandableItem<FootPrintProductModel> implements MultiItemEntity {
    //时间
    public String time;
    public boolean isSelect = false;

    //产品列表
    public ArrayList<FootPrintProductModel> list;

    /**
     * The product list starts empty rather than null.
     */
    public TimeModel() {
        list = new ArrayList<>();
    }

    @Override
    public int getItemType() {
        // The constant type 10 lets the adapter pick the header layout.
        return 10;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this row as a top-level group.
        return 0;
    }
}
