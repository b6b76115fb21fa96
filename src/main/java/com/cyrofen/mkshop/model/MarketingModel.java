/*
 * Serializable promotion record: ids, type, descriptions, threshold and cost amounts, a checked
 * flag, several counts and the products it covers. Private fields are reached through getters and
 * setters, while a few counters and the product list are public. getTitle and getAllDesc build
 * display text from the descriptions, and getZfylDetailUrl builds a web page address from
 * mdetailid.
 */
package com.cyrofen.mkshop.model;

import android.text.TextUtils;

import com.cyrofen.mkshop.order.mjs.OrderMjsItemModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketingModel implements Serializable {

    private String mid;
    private String mdetailid;
    private String mtype;
    private String simpledesc;
    private String desc;
    private double threshold;
    private double mcost;
    private String checked;
    private double addamount;
    public String simpledesc2;
    public int couponNum;
    public int cutoffNum;
    public int gpoints;
    private int giveTotleCount;

    public int getGiveTotleCount() {
        return giveTotleCount;
    }

    public void setGiveTotleCount(int giveTotleCount) {
        this.giveTotleCount = giveTotleCount;
    }

    /**
     * Public list of items attached to the promotion; it stays null until something assigns it.
     */
    public ArrayList<OrderMjsItemModel> products ;

    /**
     * Without simpledesc2, returns simpledesc alone; otherwise joins both with a full-width comma
     * and ends with a colon, so "A" and "B" give "A，B:".
     */
    public String getTitle(){
        return TextUtils.isEmpty(simpledesc2)? simpledesc: simpledesc+"，"+simpledesc2+":";
    }

    public String getSimpledesc() {
        return simpledesc;
    }

    public void setSimpledesc(String simpledesc) {
        this.simpledesc = simpledesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMdetailid() {
        return mdetailid;
    }

    public void setMdetailid(String mdetailid) {
        this.mdetailid = mdetailid;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public double getMcost() {
        return mcost;
    }

    public void setMcost(double mcost) {
        this.mcost = mcost;
    }

    public double getAddamount() {
        return addamount;
    }

    public void setAddamount(double addamount) {
        this.addamount = addamount;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    /**
     * Prefixes desc with simpledesc and a colon when simpledesc is non-empty, e.g. "A:details";
     * otherwise returns desc as is, which may be null.
     */
    public String getAllDesc(){
        return TextUtils.isEmpty(getSimpledesc())? getDesc(): getSimpledesc()+":"+getDesc();
    }

    /**
     * Appends mdetailid as a query parameter to a fixed page address; a null mdetailid is
     * concatenated as the text null.
     */
    public String getZfylDetailUrl() {
        return "https://3.cyrofen.com/opMovementDetail/a/getMovementPayDetail.html?mdetailid=" + getMdetailid();
    }
}
