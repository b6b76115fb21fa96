/*
 * Wraps either a category header or one child category as a list row. The row's view type is
 * whatever value is passed to the constructor: TYPE0 for headers, TYPE1 for children.
 */
package com.cyrofen.mkshop.model.classification;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 自定义RecyclerView分类Model
 */

public class ClassificationModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return itemtype;
    }

    public static final int TYPE0 = 0;
    public static final int TYPE1 = 1;
    private int itemtype; //0 头部索引，1 子索引
    private int length;

    public CategoryTwoArrayBean mTwoArrayBean;
    public ClassificationHeadModel mClassificationHeadModel;

    public ClassificationModel(int itemType, ClassificationHeadModel header) {
        this.itemtype = itemType;
        mClassificationHeadModel = header;
    }

    /**
     * Child rows also keep their header, so each child row can reach its parent group.
     */
    public ClassificationModel(int itemType, CategoryTwoArrayBean twoArrayBean, ClassificationHeadModel header){
        this.itemtype = itemType;
        this.mTwoArrayBean = twoArrayBean;
        mClassificationHeadModel = header;
    }
}
