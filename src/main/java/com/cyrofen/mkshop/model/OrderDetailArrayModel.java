/*
 * Serializable record for one line of an order detail, combining product, spec, address, invoice
 * and status fields, mostly as strings. Helpers turn the spec pairs and the gift/trial flag into
 * display text.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailArrayModel implements Serializable {

    public String detailid;
    public String detaildate;
    public double detailtotal;
    public int detailrnumber;
    public String detailstatus;
    public String isopm;
    public String adress;
    public String area;
    public String cellphone;
    public String city;
    public String comment;
    public String img1;
    public String bdname;
    public String mname;
    public String pdname;
    public String payid;
    public String pdid;
    public float postage;
    public String selfid;
    public String agid;
    public String orderid;
    public String orderprestatus;
    public String orderstatus;
    public String province;
    public String recipients;
    public int sendednumber;
    public String sendtype;
    public String spid;
    public String underdate;
    public String evaluate;
    public String pdtype;
    public String psfname;
    public String psvalue;
    public double orderamount;
    public String psfname2;
    public String psvalue2;
    public String isevaluate;
    public int skuid;
    /**
     * Starts as an empty list rather than null for instances built by the constructor.
     */
    public ArrayList<String> photo = new ArrayList<>();
    public String invoiceflag;
    public String invoicetitle;
    public String invoiceplace;
    public double shprice;
    public String prestatus;
    public String bdid;
    public String brid;
    public String issale;
    public String isshow;
    public String isinvoice;
    public String ismaysend;
    public String description;

    /**
     * Joins the spec pairs with a semicolon, e.g. "Color:Red;Size:M"; a pair is skipped when its
     * name is null or empty, and a null value prints as null.
     */
    public String getSku(){
        String sku = "";
        if (psfname != null && !psfname.isEmpty())
            sku += psfname + ":" + psvalue;
        if (psfname2 != null && !psfname2.isEmpty())
            sku += ";" + psfname2 + ":" + psvalue2;
        return sku;
    }

    /**
     * 1：赠品 2：试用
     */
    public String getIsopm() {
        String isopm = "";
        // isopm must be non-null, since switching on a null String throws NullPointerException;
        // any value other than "1" or "2" yields an empty string.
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
