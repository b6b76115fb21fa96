/*
 * Row wrapper for a multi-type order list: type selects the row kind, and each constructor fills
 * one payload while leaving the other null.
 */
package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class OrderModel implements MultiItemEntity, Serializable{
    public static final int HEADER = 1;
    public static final int GOOD = 2;
    public static final int OPERATE = 3;

    public int type;

    public OrderHeaderModel headerModel;
    public OrderGoodModel goodModel;

    public OrderModel(int type, OrderHeaderModel headerModel) {
        this.type = type;
        this.headerModel = headerModel;
    }

    public OrderModel(int type, OrderGoodModel goodModel) {
        this.type = type;
        this.goodModel = goodModel;
    }

    /**
     * Returns type unchanged; the multi-type adapter matches it against the layouts it has
     * registered.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
