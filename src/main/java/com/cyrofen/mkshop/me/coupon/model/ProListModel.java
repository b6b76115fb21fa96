/*
 * Holds one product row for coupon lists, with a helper that builds a spec label.
 */
package com.cyrofen.mkshop.me.coupon.model;

import android.text.TextUtils;

public class ProListModel {
    public int pdnum;
    public int pdid;
    public float addamount;
    public String img1;
    public String pdname;
    public String psfname;
    public String psfname2;
    public String psvalue;
    public String psvalue2;
    public String vid;
    /**
     * Adds each name:value pair whose name is non-empty; the second pair always gets two leading
     * tabs, so it can start the text.
     */
    public String getSku(){
        String sku = "";
        if (!TextUtils.isEmpty(psfname))
            sku += psfname + ":" + psvalue;
        if (!TextUtils.isEmpty(psfname2))
            sku += "\t\t" + psfname2 + ":" + psvalue2;
        return sku;
    }
}
