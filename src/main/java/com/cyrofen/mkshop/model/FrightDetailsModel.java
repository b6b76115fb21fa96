/*
 * Freight details for cart quantity changes that also serve as a multi-type list row, where type
 * picks the row kind through getItemType. Rows are built either from a text model or from a
 * PdinfoInfo whose sendType the constructor sets. The no-argument constructor leaves type at 0,
 * the shop-info value. PdinfoInfo holds one product's weight, moq and cart quantity.
 */
package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 购物车购物数量变化运费计算Model
 */

public class FrightDetailsModel implements MultiItemEntity {

    /**
     * Values for type. getItemType returns type directly, so these double as the list view types.
     */
    public static final int TYPE_SHOPINFO = 0;
    public static final int TYPE_FRIGHTINFO = 1;
    public static final int TYPE_FREEINFO = 2;
    //运费描述
    public String des;
    public double fprice;
    public double fweight;
    public double postage;
    public String pottype;
    public String sendtype;
    public double weight;
    public String weightdes;
    public double xprice;
    public double xweight;
    //外使用Model
    public FrightDetailsTextModel textModel;
    public PdinfoInfo shopModel;
    public List<PdinfoInfo> pdinfo;

    public int type;

    /**
     * Leaves shopModel and pdinfo null.
     */
    public FrightDetailsModel(int type, FrightDetailsTextModel textModel) {
        this.type = type;
        this.textModel = textModel;
    }

    /**
     * Writes sendType into the PdinfoInfo passed in, so the caller's object changes, and a null
     * shopModel throws here.
     */
    public FrightDetailsModel(int type, PdinfoInfo shopModel, String sendType) {
        this.type = type;
        this.shopModel = shopModel;
        this.shopModel.sendType = sendType;
    }

    /**
     * type stays 0, equal to TYPE_SHOPINFO, even though shopModel is null.
     */
    public FrightDetailsModel() {
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * The nested textModel and shopModel print through their own toString, and PdinfoInfo's output
     * leaves out cartnumber and sendType.
     */
    @Override
    public String toString() {
        return "FrightDetailsModel{" +
                "des='" + des + '\'' +
                ", fprice=" + fprice +
                ", fweight=" + fweight +
                ", postage=" + postage +
                ", pottype='" + pottype + '\'' +
                ", sendtype='" + sendtype + '\'' +
                ", weight=" + weight +
                ", weightdes='" + weightdes + '\'' +
                ", xprice=" + xprice +
                ", xweight=" + xweight +
                ", textModel=" + textModel +
                ", shopModel=" + shopModel +
                ", pdinfo=" + pdinfo +
                ", type=" + type +
                '}';
    }

    public static class PdinfoInfo {
        /**
         * img1 : ht_11573f102008012411371002.jpg
         * moq : 1
         * pdid : 3850
         * pdname : 没人要的产品2
         * psfweight : 1
         * skuid : 3605
         * weight : 1
         */

        public String img1;
        /**
         * Ids and counts are doubles here, unlike the int ids in SendInfo, so a pdid prints as
         * 3850.0.
         */
        public double moq;
        public double pdid;
        public String pdname;
        public double psfweight;
        public double skuid;
        public double weight;
        public int cartnumber;
        //邮费类型
        public String sendType;

        @Override
        public String toString() {
            return "PdinfoInfo{" +
                    "img1='" + img1 + '\'' +
                    ", moq=" + moq +
                    ", pdid=" + pdid +
                    ", pdname='" + pdname + '\'' +
                    ", psfweight=" + psfweight +
                    ", skuid=" + skuid +
                    ", weight=" + weight +
                    '}';
        }
    }
}
