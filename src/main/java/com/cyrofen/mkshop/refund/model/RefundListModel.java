/*
 * Flat holder for one row of the refund or return list. It combines the sale status codes with the
 * order, product, price and SKU data shown beside them.
 */
package com.cyrofen.mkshop.refund.model;

/**
 * 退（款）货列表数据
 *
 */

public class RefundListModel {

    public String detailid;
    public int userid;
    public String orderid;
    public String spid;
    public String presalestatus;
    public String salestatus;
    public String reason;
    public String bdconment;
    public String img1;
    public String img2;
    public Object img3;
    public String builddate;
    public String username;
    public String ismaysend;
    public double detailtotal;
    public String pdtype;
    public String orderstatus;
    public String agid;
    public String odpdid;
    public String detailstatus;
    public int pdid;
    public String pdimg1;
    public String pdname;
    public int skuid;
    public int detailrnumber;
    public double shprice;
    public String psfname;
    public String psvalue;
    public String psfname2;
    public String psvalue2;
    public String issale;

    /**
     * Works like BillOfGoodsModel.getSku, but separates the two name:value pairs with two newlines
     * so each pair sits on its own line. A pair is skipped when its name is null or empty, so
     * Color/Red alone gives "Color:Red".
     */
    public String getSku() {
        String propertyValue = "";
        if (psfname != null && !psfname.isEmpty()) {
            propertyValue = propertyValue + psfname + ":" + psvalue;
        }
        if (psfname2 != null && !psfname2.isEmpty()) {
            propertyValue = propertyValue + "\n\n" + psfname2 + ":" + psvalue2;
        }
        return propertyValue;
    }

}
