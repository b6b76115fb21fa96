/*
 * Serializable order header for list display: amounts, counts, status flags, pay summaries and the
 * goods lines in array, with getStatus mapping the status code to a label.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderHeaderModel implements Serializable {

    public String paymoney;
    public double orderamount;
    public String orderid;
    public int totalnumber;
    public String pdname;
    public String orderstatus;
    public String img1;
    public String isappdelay;
    public String bdname;
    public float postage;
    public String paywallt;
    public String issale;
    public String isevaluate;
    public String sendtype;
    public String isshowremindbtn;

    public double paycoupon;
    public List<PayArrayModel> payarray;
    public String paycouponid;
    public String payid;

    public ArrayList<OrderGoodModel> array;

    public String getStatus() {
        String status = "";
        // orderstatus must be non-null, or the switch throws NullPointerException. Several codes
        // share a label: "1", "2" and "12" all give 待发货, and "7" to "10" plus "13" give 已关闭. Any
        // unlisted code returns an empty string.
        switch (this.orderstatus) {
            case "0":
                status = "待付款";
                break;
            case "1":
            case "2":
            case "12":
                status = "待发货";
                break;
            case "3":
                status = "部分发货";
                break;
            case "4":
                status = "已发货";
                break;
            case "5":
                status = "已收货";
                break;
            case "6":
                status = "已完成";
                break;
            case "7":
            case "8":
            case "9":
            case "10":
            case "13":
                status = "已关闭";
                break;
            case "11":
                status = "退款/售后";
                break;
        }
        return status;
    }

}
