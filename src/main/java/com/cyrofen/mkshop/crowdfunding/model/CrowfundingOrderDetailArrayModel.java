/*
 * Carries one entry of an order detail's array. Each entry is a full order line with its own order
 * id, totals, agent, recipient, invoice and payment fields, plus product and spec fields and the
 * crowdfunding id, name, state and dates. getSku builds the spec text for display.
 */
package com.cyrofen.mkshop.crowdfunding.model;

import java.io.Serializable;

public class CrowfundingOrderDetailArrayModel implements Serializable {
    public String orderid;
    public double orderamount;

    public String agid;
    public String agname;
    public String agmobile;
    public String agcontact;
    public String agtelphone;
    public String adress; //    地址
    public String recipients; //    收件人
    public String province;//    省
    public String city;//    市
    public String area;//    区
    public String telphone; //电话

    public String istimeby;
    public String isappdelay;
    public String orderprestatus;

    public int postage;
    public String zipcode;
    public String underdate;
    public String paydate;
    public String invoicetitle;

    public String invoiceplace;
    public int paywallt;
    public int dpaymoney;
    public int dpaywallt;

    public String payid;
    public double paymoney;
    public String detailid;
    public String detailstatus;
    public String prestatus;
    public String bdname;
    public String scfname;
    public String pdname;
    public int pdid;
    public int skuid;
    public String scfsdate;
    public String scfedate;
    public String psfname2;
    public String psvalue2;

    public double shprice;

    public String psfname;
    public String psvalue;

    public int pdnum;
    public String scfid; //众筹id
    public String scfstate;
    public String pdtype;
    public String pdunit;
    public String img1;
    public double detailtotal;
    public int detailrnumber;
    public String isshow;
    public String invoiceflag;

    public String invoiceno;
    public String confirmationtime; // 收货时间

    public String comment;//订单备注

    public String orderstatus;

    public String bdid;

    /**
     * Adds each name:value pair only when its name is non-null and non-empty. Two pairs are joined
     * with a semicolon rather than the blank line CrowdFundingOrderGoodModel uses, so Color/Red
     * and Size/L give "Color:Red;Size:L". With only the second name set, the text starts with the
     * semicolon, and a null value prints as null.
     */
    public String getSku(){
        String result = "";
        if(this.psfname != null && !this.psfname.isEmpty()){
            result+=this.psfname+":"+this.psvalue;
        }
        if(this.psfname2 != null && !this.psfname2.isEmpty()){
            result+=";"+this.psfname2+":"+this.psvalue2;
        }
        return result;
    }
}
