/*
 * Holds one product as Gson deserializes it, with purchase limits, price fields and a list of
 * SKUModel entries, and serves as a multi-type list row whose view type is itemType. The derived
 * getters format the price, the sale state and the limit hint text. isZcCanBuy sums buyCount over
 * skuModels and checks the total against minBuy and getMaxBuy. setMixtureBuy pushes the
 * mixed-batch flag down to each SKU and its nested skus, and SKUModel.getMoq and checkCount then
 * read that flag.
 */
package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrofen.mkshop.util.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductModel implements MultiItemEntity, Serializable {
    public String agmobile;
    public String brid;
    public float price_min;
    public float price_max;
    public int dcxlevel;
    public double price;
    public boolean isSelect = false;
    public boolean isShow;
    public int pdid;
    public double shprice;
    public String scfid;
    public String pdname;
    public String pdstate;
    public String scfstate;
    public String buystate;
    public int buy;
    public int stock;
    public int salecount;
    public String img;
    public String cid;
    public String pdtype = "";
    public String istimeby;
    public SKUModel skuONE;
    public int sku_type;
    public int price_type;
    public String unit;
    private String scfexcess;
    /**
     * View type returned by getItemType; it defaults to 1, the value of BIG.
     */
    public int itemType = 1;
    public static final int BIG = 1;
    public static final int SMALL = 2;
    public int policyproduct;//产品类型，0非政策普通专场产品1政策组合产品
    public String ismix;//是否支持混批(1是)
    public String cutflag;//是否显示活动价(0不显示，1显示)
    public int mixmoq;//混批起批量
    /**
     * The JSON keys scfmax, scfmin and skus fill maxBuy, minBuy and skuModels.
     */
    @SerializedName("scfmax")
    public int maxBuy;
    @SerializedName("scfmin")
    public int minBuy;
    @SerializedName("skus")
    public ArrayList<SKUModel> skuModels;

    public int getDefaultMoq() {
        return mixmoq;
    }

    public String getScfexcess() {
        // A missing scfexcess reads as "0".
        return scfexcess == null ? "0" : scfexcess;
    }

    public int getMaxBuy() {
        // Zero means no limit, reported as 99999 so range checks and the hint text still get an
        // upper bound.
        return maxBuy == 0 ? 99999 : maxBuy;
    }

    public ProductModel() {
    }

    public ProductModel(int itemType) {
        this.itemType = itemType;
    }

    public String getZcHelp() {
        // Builds the hint from whichever of minBuy and maxBuy are set; e.g. minBuy 2 with maxBuy 0
        // gives the minimum-only form, and both zero give an empty string.
        if (minBuy == 0 && maxBuy == 0) return "";
        if (minBuy == 0 && maxBuy != 0) {
            return String.format("总购买份数:最多%d份", getMaxBuy());
        } else if (minBuy != 0 && maxBuy == 0) {
            return String.format("总购买份数:最少%d份", minBuy);
        } else {
            return String.format("总购买份数:最少%d份,最多%d份", minBuy, getMaxBuy());
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public ArrayList<SKUModel> getSkuModels() {
        return skuModels;
    }

    public boolean isZcCanBuy() {
        boolean flag = true;
        // Products without isShow always pass; otherwise the buyCount total must lie in [minBuy,
        // getMaxBuy()], e.g. minBuy 3, maxBuy 0 and counts 1+1 give 2 < 3, so false.
        if (isShow) {
            int count = 0;
            for (SKUModel model : skuModels) {
                count += model.buyCount;
            }
            if (count < minBuy || count > getMaxBuy()) {
                flag = false;
            }
        }
        return flag;
    }


    public String getPriceRange() {
        String price_range = "";
        // price_type 1 shows a single price and 2 a min-max range; any other value yields an empty
        // string.
        switch (price_type) {
            case 1:// 单规格
                // For pdtype "0" or "-1" the first tier price in skuONE.moqList is preferred,
                // falling back to price when there are no tiers.
                if (pdtype.equals("0") || pdtype.equals("-1")) {
                    if (skuONE != null && skuONE.moqList != null && skuONE.moqList.size() != 0) {
                        price_range = StringUtil.moneyFormat(skuONE.moqList.get(0).shprice);
                    } else {
                        price_range = StringUtil.moneyFormat(price);
                    }
                } else {
                    price_range = StringUtil.moneyFormat(price);
                }
                break;
            case 2:// 多规格单关系
                price_range = StringUtil.moneyFormat(price_min) + "-" + StringUtil.moneyFormat(price_max);
                break;
        }
        return price_range;
    }


    /**
     * 0: 无库存有销量, 1: 无库存无销量, 2: 有库存
     */
    public String getSaleState() {
        String style = "";
        // Zero stock splits on whether anything has sold; any nonzero stock, negative included,
        // gives "2".
        if (stock == 0 && salecount != 0) {
            style = "0";
        } else if (stock == 0 && salecount == 0) {
            style = "1";
        } else {
            style = "2";
        }
        return style;
    }

    /**
     * 混批帮助信息
     */
    public String getMixtureHelp() {
        // mixmoq is the minimum total only while skuModels is present; otherwise the text shows 1.
        if (skuModels != null) {
            return String.format("混批（单sku起批量为1，总数量不低于%d）", mixmoq);
        }
        return String.format("混批（单sku起批量为1，总数量不低于%d）", 1);

    }

    /**
     * 单位sku是否选中混批
     */
    public boolean isMixtureBuy = false;

    public void setMixtureBuy(boolean mixtureBuy) {
        isMixtureBuy = mixtureBuy;
        // Sets the flag on each top-level SKU and each of its skus children, so both lists must be
        // non-null here.
        for (SKUModel skuModel : skuModels) {
            skuModel.isMixtureBuy = isMixtureBuy;
            for (SKUModel subSkuModel : skuModel.skus) {
                subSkuModel.isMixtureBuy = isMixtureBuy;
            }
        }
    }

    public boolean isMixtureBuy() {
        return isMixtureBuy;
    }

    /**
     * 多规格且支持混批
     */
    public boolean isShowMixtureBuy() {
        // sku_type 2 or 3 together with ismix "1" shows the mixed-batch header; ismix must be
        // non-null.
        if ((sku_type == 2 || sku_type == 3) && ismix.equals("1")) {//多规格并且为单属性或者双属性的sku_type==2或者sku_type==3
            //显示混批头部信息
            return true;
        }
        return false;
    }

    public String mixstatus() {
        // Encodes the mixed-batch flag as the string "1" or "0".
        return isMixtureBuy ? "1" : "0";
    }
}
