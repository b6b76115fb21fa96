/*
 * Data holder for one line item of a group product, carrying up to two spec name/value pairs that
 * getSku joins into a label.
 */
package com.cyrofen.mkshop.model;

public class GroupProductItemModel {

    public int detailrnumber;
    public String img1;
    public String isfree;
    public double oldshprice;
    public String orderid;
    public int pdid;
    public String pdname;
    public int pdnum;
    public String pdtype;
    public String psfname;
    public String psfname2;
    public String psvalue;
    public String psvalue2;
    public double shprice;
    public int skuid;

    /**
     * Builds e.g. "Color:Red,Size:M"; a pair is added only when its name is non-empty, so with
     * only the second pair set the result starts with a comma, and with neither it is empty.
     */
    public String getSku() {
        String result = "";
        if (psfname != null && !psfname.isEmpty())
            result += psfname + ":" + psvalue;
        if (psfname2 != null && !psfname2.isEmpty())
            result += "," + psfname2 + ":" + psvalue2;
        return result;
    }
}
