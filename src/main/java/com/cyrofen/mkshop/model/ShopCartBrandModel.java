/*
 * Holds one brand group of the cart, with products in array and each product's SKUs in its own
 * array. getCartnumber totals quantities and prices across that tree. The update methods keep the
 * ischeck flags ("0"/"1") consistent: update1 pushes the brand state down, update3 rolls the SKU
 * state up, and update2 recomputes the brand from its products.
 */
package com.cyrofen.mkshop.model;

import java.util.ArrayList;

public class ShopCartBrandModel {

    public FrightDetailsSendInfo frightDetailsSendInfo;//运费
    public double subtotal;
    public String bdid;//bdid=0  精益专区
    public String bdname;//精益专区
    public int pdid;
    public String pdcode;
    public String isshow;
    public ArrayList<ShopCartProductModel> array;
    public String img1;
    public String brid;// 品牌id
    public String pdname;
    public int moq;
    public float bdprice;//最低活动进货价
    public String spid;
    public int cartid;
    public String pddes;

    public int skuid;
    public String psfname;
    public int cartnumber;
    public int editnum;
    public float farpostage;
    public float pfprice;// 跨境运费

    public int salecount;
    public int stock;
    public String ischeck = "0";
    public float shprice;
    public String psvalue;
    public String psfname2;
    public float postage;//包邮亦是内配费用主sku独有字段

    public String pdstate;
    public String psvalue2;
    public String pdsendtype;

    public String comment = "";

    public double ordertotalprice;
    public boolean isClick = false;

    public int orderNum = 0;
    public int totalCount = 0;
    public double totalMoney = 0;

    public double[] getCartnumber() {
        int totalCount = 0;
        double totalPrice = 0;
        for (ShopCartProductModel productModel : array) {
            // 多规格，单属性，单规格
            for (ShopCartSkuModel skuModel : productModel.array) {
                totalCount += skuModel.cartnumber;
                // priceformoq  起批规格
                double priceForMoq = skuModel.getPriceForMoq(skuModel.cartnumber);
                // getPriceForMoq returns -1 when the SKU has no tiers, and shprice is used then; a
                // tier result already includes the SKU's postage. E.g. 4 units at 2.5 add 10.0.
                double temp = skuModel.cartnumber * (priceForMoq == -1 ? skuModel.shprice : priceForMoq);

                totalPrice += temp;
            }
        }
        // The count is returned as a double in slot 0 and the total price in slot 1.
        return new double[]{totalCount, totalPrice};
    }


    public void update1() {
        // Copies the brand's check state to every product, and each product passes it on to its
        // SKUs.
        if (ischeck.equals("0")) {
            for (ShopCartProductModel model : array) {
                model.ischeck = "0";
                model.update1();
            }
        } else {
            for (ShopCartProductModel model : array) {
                model.ischeck = "1";
                model.update1();
            }
        }
    }

    public void update2() {
        // The brand stays checked only if every product is; update2 goes only to products whose
        // isClick is set.
        ischeck = "1";
        for (ShopCartProductModel model : array) {
            if (model.ischeck.equals("0")) {
                ischeck = "0";
                if (model.isClick) {
                    model.update2();
                }
            } else {
                if (model.isClick) {
                    model.update2();
                }
            }
        }
    }

    public void update3() {
        // Each product first recomputes its state from its SKUs, then the brand stays checked only
        // if all products are.
        ischeck = "1";
        for (ShopCartProductModel model : array) {
            model.update3();
            if (model.ischeck.equals("0")) {
                ischeck = "0";
            }
        }
    }
}
