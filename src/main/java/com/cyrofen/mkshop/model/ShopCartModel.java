/*
 * Splits the cart's brand groups into normal items and lapsed ones.
 */
package com.cyrofen.mkshop.model;

import java.util.ArrayList;

public class ShopCartModel {
    public ArrayList<ShopCartBrandModel> effective;// 正常商品
    public ArrayList<ShopCartBrandModel> loseefficacy;//失效商品
}
