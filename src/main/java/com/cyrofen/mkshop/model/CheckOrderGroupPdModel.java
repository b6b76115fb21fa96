/*
 * One product line in an order-confirmation group. getState maps isfree to a buy or gift label,
 * and getSku joins up to two spec name:value pairs.
 */
package com.cyrofen.mkshop.model;

public class CheckOrderGroupPdModel {

    public String img1;

    public int pdid;

    public String pdname;

    public int pdnum;
    //状态 0：买  1：赠
    public String isfree;
    //price
    public double shprice;

    public String psfname;
    public String psvalue;
    public String psfname2;
    public String psvalue2;

    /**
     * Returns an empty string for null or for any value other than "0" and "1".
     */
    public String getState() {
        String state = "";
        if (isfree == null) {
            return state;
        }
        switch (isfree) {
            case "0":
                state = "买";
                break;
            case "1":
                state = "赠";
                break;
        }
        return state;
    }

    /**
     * For example, size/M plus color/gold gives size:M;color:gold. When only the second pair is
     * present, the result starts with the semicolon.
     */
    public String getSku() {
        String sku = "";
        if(psfname != null && !psfname.isEmpty()) {
            sku += psfname+":"+psvalue;
        }
        if(psfname2 != null && !psfname2.isEmpty()) {
            sku += ";"
                    +psfname2+":"+psvalue2;
        }
        return sku;
    }
}
