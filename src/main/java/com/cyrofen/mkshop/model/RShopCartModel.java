/*
 * Wraps one row of the shopping cart list with a view type and at most one of a product, SKU or
 * brand payload; the type-only constructor carries none. getItemType returns that type, so the
 * type passed in must match the payload that the row's layout reads.
 */
package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 购物车(融合 商品 和 规格 信息)
 */

public class RShopCartModel implements MultiItemEntity {
    public ShopCartProductModel shopCartProductModel;
    public ShopCartSkuModel shopCartSkuModel;
    public ShopCartBrandModel shopCartBrandModel;
    public static final int TYPE1 = 1;// 融合店铺和默认店铺

    public static final int TYPE3 = 3;// 单规格,多规格(单属性)
    public static final int TYPE4 = 4;// 多规格(双属性)

    public static final int TYPE7 = 7;// 多规格(满减)
    public static final int TYPE2 = 2;// 不上架,失效
    public static final int TYPE5 = 5;//跨境
    public static final int TYPE6 = 6;//组合商品

    /**
     * Defaults to 0, but every constructor sets it.
     */
    private int type = 0;

    public RShopCartModel(int type) {
        this.type = type;
    }

    public RShopCartModel(int type, ShopCartProductModel shopCartProductModel) {
        this.type = type;
        this.shopCartProductModel = shopCartProductModel;
    }


    public RShopCartModel(int type, ShopCartBrandModel shopCartBrandModel) {
        this.type = type;
        this.shopCartBrandModel = shopCartBrandModel;
    }

    public RShopCartModel(int type, ShopCartSkuModel shopCartSkuModel) {
        this.type = type;
        this.shopCartSkuModel = shopCartSkuModel;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
