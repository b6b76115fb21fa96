/*
 * Holds one SKU line in the cart with its quantity in cartnumber, its stock and its price tiers.
 * addCart and subCart step cartnumber within stock / moq and refresh the button flags.
 * getPriceForMoq gives the unit tier price plus postage, or -1 when there are no tiers, which
 * ShopCartBrandModel.getCartnumber replaces with shprice.
 */
package com.cyrofen.mkshop.model;

import java.util.ArrayList;

public class ShopCartSkuModel {
    public String ischeck = "0";
    public String isshow;
    public int skuid;
    public String psfname;
    public int cartnumber;
    public float farpostage;
    public String img1;
    public float shprice;
    public int salecount;
    public int stock;
    public int moq;
    public String pdunit;
    public String pdname;
    public String pdcode;
    public String psvalue;
    public String psfname2;
    public float pfprice;
    public float bdprice;//最低活动进货价
    public String bdid;//bdid=0  精益专区
    public String bdname;//精益专区
    public float agprice;//活动价
    public String pddes;
    public String spid;//产品ID
    public float postage;//运费
    public double skupostage;//运费
    public String pdstate;
    public String psvalue2;
    public int pdid;
    public String pdtype;
    public String subskuids;//组合商品skuid

    public int psfid;
    public int psfid2;

    public String brid;
    public double skutotalprice;

    public boolean addCanClick = true;
    public boolean subCanClick = true;

    public int cartid;
    public String skuModel;//单规格展示sku信息
    public ArrayList<SKUListModel> moqList;


    public int skunum;//商品库存

    public void addCart() {
        // The limit counts whole moq lots, e.g. stock 25 with moq 10 allows 2; moq must be nonzero
        // or the integer division throws.
        int canUserCount = stock / moq;
        if (cartnumber >= canUserCount) {
            cartnumber = canUserCount;
        } else {
            cartnumber++;
        }
        if (canUserCount != 0) {
            subCanClick = true;
        } else {
            subCanClick = false;
        }

        if (cartnumber >= canUserCount) {
            addCanClick = false;
        } else {
            addCanClick = true;
        }
    }

    public void subCart() {
        int canUserCount = stock / moq;
        // Above the limit the count snaps down to it; otherwise it drops by one, never below 0.
        // Add stays enabled only while the limit is nonzero.
        if (cartnumber > canUserCount) {
            cartnumber = canUserCount;
        } else {
            cartnumber = cartnumber < 1 ? 0 : --cartnumber;
        }
        if (canUserCount != 0) {
            addCanClick = true;
        } else {
            addCanClick = false;
        }

        if (cartnumber == 0) {
            subCanClick = false;
        } else {
            subCanClick = true;
        }
    }


    public int getBuyCount() {
        return cartnumber;
    }

    // 相同SKU的金额
    public double getPriceForMoq(int buyCount) {
        if (moqList != null) {
            int size = moqList.size();
            if (size != 0) {
                double result = -1;
                // Chooses the tier as SKUModel.getPriceForMoq does but adds postage; e.g. tiers 10
                // at 3.0 and 20 at 2.8 with postage 0.5, a count of 15 gives 3.5.
                if (buyCount < moqList.get(0).moq) {
                    result = moqList.get(0).shprice + postage;
                } else if (1 == size) {
                    result = moqList.get(0).shprice + postage;
                } else {
                    for (int i = 0; i < size; i++) {
                        SKUListModel model = moqList.get(i);
                        if (i + 1 == size) {
                            // 最后一个
                            result = model.shprice + postage;
                        } else {
                            SKUListModel nextModel = moqList.get(i + 1);
                            if (model.moq <= buyCount && nextModel.moq > buyCount) {
                                result = model.shprice + postage;
                                break;
                            }
                        }
                    }
                }
                return result;
            }
        }
        return -1;
    }

    public String getMode() {
        String mode = "";
        // Joins up to two spec name:value pairs, e.g. Color:Red and Size:XL give
        // "Color:Red,Size:XL"; with neither name set it returns the no-spec label.
        if (psfname != null && !psfname.isEmpty()) {
            mode += psfname + ":" + psvalue;
        }
        if (psfname2 != null && !psfname2.isEmpty()) {
            mode += "," + psfname2 + ":" + psvalue2;
        }
        if (mode.isEmpty()) {
            mode = "无规格";
        }
        return mode;
    }


}
