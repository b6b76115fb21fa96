/*
 * Holds the data for sending goods back: the sale request, including its address, and the courier
 * options listed in cpLogisticsConfig.
 */
package com.cyrofen.mkshop.refund.model;

import java.util.List;

/**
 * 退货寄回数据
 *
 */

public class SendGoodsModel {

    public SaleBean sale;
    public List<CpLogisticsConfigBean> cpLogisticsConfig;

    public static class SaleBean {

        public String saleid;
        public String orderid;
        public String img1;
        public String img2;
        public String img3;
        public int userid;
        public String detailid;
        public String reason;
        public String salestatus;
        public String presalestatus;
        public String bdconment;
        public String username;
        public String address;
        public String builddate;
    }

    /**
     * One courier option, made up of a numeric id plus the lccode and lcvalue strings.
     */
    public static class CpLogisticsConfigBean {

        public int lcid;
        public String lccode;
        public String lcvalue;
    }
}
