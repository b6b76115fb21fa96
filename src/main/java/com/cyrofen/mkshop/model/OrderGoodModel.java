/*
 * Serializable goods line inside an order list, holding quantity, status, spec pairs and flags,
 * with helpers for spec text and the gift/trial label.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderGoodModel implements Serializable {

    public String detailid;
    public String description;
    public int detailrnumber; // 商品数量
    public String detailstatus; // 明细状态
    public double detailtotal;
    public String img1;
    public String pdname;
    public String prestatus;
    public int pdid;
    public String isevaluate; //是否可以评论
    public String psfname;
    public String psfname2;
    public String psvalue;
    public String psvalue2;
    public int skuid;
    public String orderid;
    /**
     * Initialised to an empty list, so it is non-null after construction.
     */
    public ArrayList<String> photo = new ArrayList<>();
    public String pdtype; //商品类型
    public String sendtype;
    public String isopm; //详情赠试用
    public double shprice;
    public String isappdelay;
    public String issale;
    public String orderstatus;
    public String bdid;
    public String evaluate;

    /**
     * Separates the two spec pairs with a blank line (two newlines), e.g. "Color:Red\n\nSize:M"; a
     * null or empty name skips its pair.
     */
    public String getSku() {
        String sku = "";
        if (psfname != null && !psfname.isEmpty())
            sku += psfname + ":" + psvalue;
        if (psfname2 != null && !psfname2.isEmpty())
            sku += "\n\n" + psfname2 + ":" + psvalue2;
        return sku;
    }

    /**
     * 1：赠品 2：试用
     */
    public String getIsopm() {
        String isopm = "";
        // Throws NullPointerException when isopm is null; codes other than "1" and "2" give an
        // empty string.
        switch (this.isopm) {
            case "1":
                isopm = "赠品";
                break;
            case "2":
                isopm = "试用";
                break;
        }
        return isopm;
    }

}
