/*
 * Wraps one row of the confirm-order list with a single payload: a base model, brand, product, SKU
 * or a list of group products, chosen by the constructor used. getItemType returns the type passed
 * in so a multi-type adapter can pick a layout. Only the field matching the constructor is set;
 * the others stay null, and lists stays empty.
 */
package com.cyrofen.mkshop.model;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * 将确认订单的数据进行整合
 */

public class RConfirmOrderModel implements MultiItemEntity {
    public ConfirmOrderBaseModel baseModel;
    public ShopCartBrandModel brandModel;
    public ShopCartProductModel productModel;
    public ShopCartSkuModel skuModel;
    /**
     * The names do not follow the values: TYPE0 is 6 and TYPE6 is 7.
     */
    public static final int TYPE0 = 6;
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE3 = 3;
    public static final int TYPE4 = 4;
    public static final int TYPE5 = 5;
    public static final int TYPE6 = 7;
    public static final int TYPE8 = 8;

    private int type = 0;

    public RConfirmOrderModel(int type, ConfirmOrderBaseModel baseModel) {
        this.baseModel = baseModel;
        this.type = type;
    }

    public RConfirmOrderModel(int type, ShopCartBrandModel brandModel) {
        this.type = type;
        this.brandModel = brandModel;
    }

    public RConfirmOrderModel(int type, ShopCartProductModel productModel) {
        this.type = type;
        this.productModel = productModel;
    }

    public RConfirmOrderModel(int type, ShopCartSkuModel skuModel) {
        this.type = type;
        this.skuModel = skuModel;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public ArrayList<CheckOrderGroupPdModel> lists = new ArrayList<>();

    public RConfirmOrderModel(int type, ArrayList<CheckOrderGroupPdModel> lists) {
        this.type = type;
        // Logs the list size, so lists must be non-null here.
        Log.e("length",lists.size()+"");
        this.lists = lists;
    }
}
