/*
 * Carries the full detail of one crowdfunding order: status, crowdfunding dates, timing fields,
 * payment, agent, recipient and invoice data, a KuaidiBean block in kuaidi, payment summaries in
 * payarray and per-line entries in array. getPayType turns the payment type code into a display
 * label. The kuaidi block's result reuses the result type declared in LogisicDetailModel.
 */
package com.cyrofen.mkshop.crowdfunding.model;

import com.cyrofen.mkshop.model.LogisicDetailModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CrowdfundingOrderDetailModel implements Serializable{

    public KuaidiBean kuaidi;
    public String bdname;//Y    支点名称
    public String orderid;//    订单号
    public String paydate;//    时间
    public String orderstatus;// 详情见订单列表
    public String detailid;//    订单明细ID
    public String detailstatus;
    public int pdid;//    商品ID
    public String pdname;//    商品名称
    public int skuid;//    商品价格ID
    public String pdunit;//    单位
    public String pdtype;//    商品包装
    public String img1;// imgurl+产品图
    public int pdnum;//    购买数量
    public double shprice;//    本期价格
    public double detailtotal;//    购买金额
    public int detailrnumber;//    发货数量
    public int postage;//    邮费
    public double orderamount;//    订单总额
    public String psfname;
    public String psvalue;
    public int totalnumber;
    public String orderprestatus;
    public String prestatus;
    public String underdate;

    public String sendtime;
    public String taketime;
    public String canceltime;
    public String closeorderdate;
    public long closeorderlefttime;
    public String receivegoodsdate;
    public long receivegoodslefttime;
    public long scfendlefttime;


    public String scfname;
    public String scfsdate;
    public String scfedate;
    public String scfstate;//    详情见众筹状态
    public String comment;//    订单备注
    public String invoicetitle;
    public String invoiceplace;
    public String invoiceflag;//    发票是否开具标志
    public String isshow;
    public String istimeby;//    不限
    public String isappdelay;//
    public String payid;// 付款单号

    public double paymoney;
    public int dpaymoney;// 金额
    public int dpaywallt;// 钱包支付
    //代理商信息
    public String agid;//    代理商ID
    public String agname; //    代理商名称
    public String agmobile;//    代理商手机
    public String agcontact;//    代理商联系人
    public String agtelphone;//    代理商联系电话

    //收货人信息
    public String recipients;
    public String province;
    public String city;
    public String area;
    public String adress;
    public String telphone;

    public int paywallt;
    public String paytype;
    /**
     * Payment summaries, the same entry type that CrowdFundingOrderHeadModel lists.
     */
    public List<CrowdFundingPayArrayModel> payarray;
    /**
     * Each entry carries its own order id, address, agent, price and spec fields, and builds its
     * spec text with its own getSku.
     */
    public List<CrowfundingOrderDetailArrayModel> array;

    public static class KuaidiBean {

        public String status;
        public String msg;
        /**
         * Typed with LogisicDetailModel's ResultBean, not the ResultBean nested below, so this
         * field exposes that class's members, including its list type.
         */
        public LogisicDetailModel.KuaidiBean.ResultBean result;
        public String deliverystatus;

        public static class ResultBean {

            public String number;
            public String type;
            public ArrayList<LogisicDetailModel.KuaidiBean.ResultBean.ListBean> list;

            public static class ListBean {

                public String time;
                public String status;

            }
        }
    }

    /**
     * Returns an empty string when paytype is null, empty or outside 0 to 3. Codes 0, 1, 2 and 3
     * each map to one fixed payment-method label, so "2" gives the third label.
     */
    public String getPayType(){
        String result = "";
        // The null and empty check must come first, because a Java switch on a null String throws
        // NullPointerException.
        if(this.paytype != null && !this.paytype.isEmpty()){
            switch(this.paytype){
                case "0":
                    result = "微信支付";
                    break;
                case "1":
                    result = "银联支付";
                    break;
                case "2":
                    result = "支付宝支付";
                    break;
                case "3":
                    result = "易极付支付";
                    break;
            }
        }
        return result;
    }
}
