/*
 * Carries one line item of a crowdfunding order: product, spec, quantity and price fields, payment
 * and agent fields, and the recipient address. The only logic is getSku, which turns up to two
 * spec name-value pairs into one display string.
 */
package com.cyrofen.mkshop.crowdfunding.model;

import java.io.Serializable;

public class CrowdFundingOrderGoodModel implements Serializable{

    public String detailid;
    public String orderid;
    public String pdname;
    public String img1;
    public int pdid;
    public int skuid;
    public String pdtype;
    public String pdunit;
    public String psfname;
    public String psvalue;
    public String psfname2;
    public String psvalue2;

    public int pdnum;
    public double shprice;
    public double detailtotal;
    public int detailrnumber;

    public double postage;

    public String orderprestatus;
    public String istimeby;
    public String isappdelay;
    public String scfname;
    public String scfstate;

    public String payid;
    public double paymoney; //支付金额
    public double dpaymoney;
    public double paywallt;
    public double dpaywallt;

    public String paydate;
    public String agid;//    代理商ID
    public String agname; //    代理商名称
    public String agmobile;//    代理商手机
    public String agcontact;//    代理商联系人
    public String agtelphone;//    代理商联系电话

    public String recipients;// 收件人

    public String province;// 省
    public String city;//市
    public String area;//区/县
    public String adress;// 地址

    public String telphone;//联系电话
    public String detailstatus;
    public String prestatus;

    /**
     * Each pair is added only when its name is non-null and non-empty. Values are not checked, so
     * a null value prints as the text null. Example: Color/Red and Size/L give
     * "Color:Red\n\nSize:L". With only the second name set, the result starts with the blank-line
     * separator. With neither name set, the result is empty.
     */
    public String getSku(){
        String result = "";
        if(this.psfname != null && !this.psfname.isEmpty()){
           result+=this.psfname + ":" + this.psvalue;
        }
        if(this.psfname2 != null && !this.psfname2.isEmpty()){
            result+="\n\n" + this.psfname2+":"+this.psvalue2;
        }
        return result;
    }
}
