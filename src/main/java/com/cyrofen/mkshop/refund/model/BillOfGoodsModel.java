/*
 * Holds one ordered product's fields and derives a SKU description and a promotion label from
 * them.
 */
package com.cyrofen.mkshop.refund.model;

/**
 * 订单商品数据
 *
 */

public class BillOfGoodsModel {

    public int detailrnumber;
    public double detailtotal;
    public String img1;
    public String pdname;
    public int pdid;
    public String pdcode;
    public String psfname;
    public String psvalue;
    public String psfname2;
    public String psvalue2;
    public String isopm;

    /**
     * Joins each non-empty property name with its value, separating the pairs with ";". For
     * example, Color/Red and Size/L give "Color:Red;Size:L".
     */
    public String getSku() {
        String propertyValue = "";
        if (psfname != null && !psfname.isEmpty()) {
            propertyValue = propertyValue + psfname + ":" + psvalue;
        }
        if (psfname2 != null && !psfname2.isEmpty()) {
            propertyValue = propertyValue + ";" + psfname2 + ":" + psvalue2;
        }
        return propertyValue;
    }

    /**
     * Maps "1" and "2" to the gift and trial labels and "0" or any other code to empty. A null
     * isopm throws NullPointerException.
     */
    public String getIsopm() {
        String odpdopm = "";
        switch (isopm) {
            case "0":
                break;
            case "1":
                odpdopm = "赠品";
                break;
            case "2":
                odpdopm = "试用";
                break;
        }
        return odpdopm;
    }
}
