/*
 * Holds one product in a cart brand group, with its SKUs in array, tier prices in moqList and, for
 * combination products, subproducts. The update methods move the ischeck flag between the product
 * and its SKUs.
 */
package com.cyrofen.mkshop.model;

import java.util.ArrayList;

public class ShopCartProductModel {

    public ArrayList<ShopCartSkuModel> array;

    public float pfprice;// 跨境运费

    public String bdid;//bdid=0  精益专区
    public String bdname;//精益专区

    public String img1;//图片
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
    public float farpostage;

    public int salecount;
    public int stock;
    public String ischeck = "0";
    public float shprice;
    public String psvalue;
    public String psfname2;
    public float postage;//包邮亦是内配费用主sku独有字段

    public String pdstate;
    public String psvalue2;

    //是否选中
    public boolean isClick = false;

    public int pdid;
    public String isshow;
    public int psfid;
    public int psfid2;
    public float agprice;//促销活动价
    public String pdcode;//商品编码
    public String pdtype;
    public String subskuids;

    // 组合商品信息
    public ArrayList<CheckOrderGroupPdModel> subproducts;

    public String getPdtype() {
        String temp = "";
        // Maps pdtype "1" and "2" to display labels and any other value to an empty string; a null
        // pdtype throws, because a switch on a null String does.
        switch (pdtype) {
            case "1":
                temp = "组合商品";
                break;
            case "2":
                temp = "买赠商品";
                break;
        }
        return temp;
    }

    public String istimeby;//产品定金标记
    public ArrayList<SKUListModel> moqList;

    public void update1() {
        // Copies this product's check state to each SKU; update2 does the same.
        if (ischeck.equals("0")) {
            for (ShopCartSkuModel model : array) {
                model.ischeck = "0";
            }
        } else {
            for (ShopCartSkuModel model : array) {
                model.ischeck = "1";
            }
        }
    }

    public void update2() {
        update1();
    }

    public void update3() {
        // The product stays checked only if every SKU is, and an empty array leaves it checked.
        ischeck = "1";
        for (ShopCartSkuModel model : array) {
            if (model.ischeck.equals("0")) {
                ischeck = "0";
            }
        }
    }
}
