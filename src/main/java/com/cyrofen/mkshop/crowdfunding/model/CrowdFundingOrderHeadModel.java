/*
 * Carries the header of one crowdfunding order: totals, payment, recipient, agent, invoice and
 * delivery fields, plus its line items in array and payment summaries in payarray. getStatus turns
 * the order status code into a display label, and for some codes it uses the crowdfunding state
 * instead. CrowdFundingOrderModel wraps this class as a header row of a list.
 */
package com.cyrofen.mkshop.crowdfunding.model;

import java.io.Serializable;
import java.util.List;

public class CrowdFundingOrderHeadModel implements Serializable {

    public String bdname;
    public List<CrowdFundingOrderGoodModel> array;
    public List<CrowdFundingPayArrayModel> payarray;
    public double detailrnumber;
    public String orderid;
    public double orderamount;

    public String payid;
    public double paymoney;
    public double dpaymoney; //未付款
    public double paywallt; //已付款钱包支付
    public double dpaywallt; //未付款钱包支付

    public String paydate;
    public String comment;

    public String isshow;
    public String isappdelay;
    public String istimeby;
    public String orderstatus;

    //收货人信息
    public String recipients; // 收货人
    //地区
    public String province;// 省
    public String city;//市
    public String area;//区/县

    public String adress;// 地址

    public String telphone; //联系电话

    public String confirmationtime; // 收货时间

    //代理商信息
    public String agid;//    代理商ID
    public String agname; //    代理商名称
    public String agmobile;//    代理商手机
    public String agcontact;//    代理商联系人
    public String agtelphone;//    代理商联系电话

    public String zipcode; //邮编
    public String underdate;// 付货日期
    public String prestatus;// 配送方式


    public String pdunit;//    单位
    public String pdtype;    //    产品包装
    public double postage;    //    邮费
    public String orderprestatus; //配送方式


    public String invoicetitle;// 发票抬头

    public String invoiceflag;// 发票是否开具标志

    public String invoiceplace;

    public String invoiceno;// 发票号码

    public String scfname;
    public String scfstate;


    public int pdnum; //商品数量
    public int totalnumber; //所有商品数量

    /**
     * Returns an empty string for any order status code not listed. orderstatus must be non-null,
     * and so must scfstate for codes 2 to 4, because a Java switch on a null String throws
     * NullPointerException.
     */
    public String getStatus(){
        String result = "";
        // Code 1 shows awaiting payment. Codes 5 to 9 run from awaiting shipment through partly
        // shipped, shipped and received to completed. Codes 10, 11, 13 and 14 all show closed.
        switch(orderstatus){
            case "1":
                result = "待付款";
                break;
            case "2":
            case "3":
            case "4":
                // For codes 2, 3 and 4 the label comes from scfstate instead: 0 or 1 shows in
                // progress and 3 shows failed. So order code 3 with scfstate 1 reads as in
                // progress.
                switch(scfstate){
                    case "0":
                        result = "众筹中";
                        break;
                    case "1": //0 和 1都是众筹中
                        result = "众筹中";
                        break;
                    case "3":
                        result = "众筹失败";
                        break;
                    // Any other scfstate, such as 2 or 4, leaves the label empty.
                    default:
                        break;

                }
                break;
            case "5":
                result = "待发货";
                break;
            case "6":
                result = "部分发货";
                break;
            case "7":
                result = "已发货";
                break;
            case "8":
                result = "已收货";
                break;
            case "9":
                result = "已完成";
                break;
            case "10":
            case "11":
            case "13":
            case "14":
                result = "已关闭";
                break;
            // Code 12 gives the same failed label that scfstate 3 gives under codes 2 to 4.
            case "12":
                result = "众筹失败";
                break;
        }
        return result;
    }

}
