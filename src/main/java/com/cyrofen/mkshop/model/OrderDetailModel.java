/*
 * Serializable order detail: recipient and address, agent and brand contacts, payment and invoice
 * fields, timing fields, the line items in array, per-brand pay summaries and courier data. Most
 * values are strings, amounts are doubles and postage is a float. getPayType turns the paytype
 * code into a payment method label.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailModel implements Serializable {

    public String adress;
    public String agcontact;
    public String agid;
    public String agmobile;
    public String area;
    public String orderid;
    public String cellphone;
    public String city;
    public String invoiceflag;
    public String invoicetitle;
    public String orderstatus;
    public String orderprestatus;
    public String payid;
    public String recipients;
    public String selfid;
    public String totalnumber;
    public String totalnumber1;
    public String isevaluate;
    public String isshow;
    public String agname;
    public String agtelphone;
    public String isinvoice;
    public String isappdelay;
    public String bdtelphone;
    public String invoiceplace;

    public String bdname;
    public String province;
    public String bdid;
    public String sendtype;
    public String spid;
    public double orderamount;
    public float postage;
    public String paywallt;
    public String paytype;
    public String canceltime;
    public String closeorderdate;//关闭时间
    public long closeorderlefttime;//关闭时间戳
    public String comment;
    public long receivegoodslefttime;
    public String receivegoodsdate;

    /**
     * Line items of the order, each carrying its own status, spec and invoice fields.
     */
    public List<OrderDetailArrayModel> array;

    public double mdetailtotal;
    public int isopmcount;
    public List<PayArrayModel> payarray;
    public String paycouponid;
    public double paycoupon;
    public String paymoney;
    public String underdate; //下单时间
    public String paydate; //付款时间
    public String sendtime; //发货时间
    public String taketime; //收货时间
    public String finishdate; //完成时间
    public String isshowremindbtn;
    public int issueaninvoice;

    /**
     * Courier payload for the order; like OrderDetailLogisticsInfoModel, its result field uses
     * LogisicDetailModel's result type.
     */
    public static class KuaidiBean {

        public String status;
        public String msg;
        public String deliverystatus;
        public LogisicDetailModel.KuaidiBean.ResultBean result;

        public static class ResultBean {
            public String type;
            public String number;
            public ArrayList<LogisicDetailModel.KuaidiBean.ResultBean.ListBean> list;

            public static class ListBean {
                public String time;
                public String status;
            }
        }
    }

    public KuaidiBean kuaidi;

    /**
     * Returns an empty string for a null or empty code, and that check runs before the switch so
     * the switch never sees null. "0" and "4" share one label, "1" to "3" each have their own, and
     * any other code gives an empty string.
     */
    public String getPayType() {
        String paytype = "";
        if (this.paytype == null || this.paytype.isEmpty())
            return paytype;

        switch (this.paytype) {
            case "0":
            case "4":
                paytype = "微信支付";
                break;
            case "1":
                paytype = "银联支付";
                break;
            case "2":
                paytype = "支付宝支付";
                break;
            case "3":
                paytype = "易极付支付";
                break;
        }
        return paytype;

    }
}
