/*
 * Mirrors the refund progress data: top-level contact numbers and amounts, a SaleBean for the
 * request itself, and a list of SalesBean steps, which RefundProgressAdapter renders one per row.
 * Each step carries its own status pair, amounts, a nested SaleBeanX and return-shipment records,
 * from which getLogistics builds a courier text.
 */
package com.cyrofen.mkshop.refund.model;

import java.util.List;

/**
 *
 * 退（款）货状态数据
 */

public class RefundProgressModel {
    public boolean isFlod = false;

    public String bdtelphone;
    public String agtelphone;
    public String agmobile;
    public SaleBean sale;
    public double detailtotal;
    public double redetailtotal;
    public double reducepostage;
    public List<SalesBean> sales;

    /**
     * The request-level record; unlike the other sale beans, its address is typed as Object.
     */
    public static class SaleBean {

        public int userid;
        public String detailid;
        public String saleid;
        public String orderid;
        public String img1;
        public String img2;
        public String img3;
        public String reason;
        public String salestatus;
        public String bdconment;
        public String presalestatus;
        public String bdname;
        public Object address;
        public String ismaysend;
        public String username;

    }

    /**
     * One timeline step. salestatus and presalestatus select the adapter's texts, and
     * reducepostage and repostage select the wording of the refund-success text.
     */
    public static class SalesBean {

        public String detailid;
        public String orderid;
        public String saleid;
        public int userid;
        public String username;
        public String salestatus;
        public String bdconment;
        public String img1;
        public String img2;
        public Object img3;
        public Object reason;
        public String address;
        public String builddate;
        public String presalestatus;
        public double detailtotal;
        public double repostage;
        public SaleBeanX sale;
        public double redetailtotal;
        public double reducepostage;
        public List<OsOrderReflogisticsesBean> osOrderReflogisticses;

        /**
         * Returns empty when the list is null or empty. Otherwise it builds the courier and
         * tracking-number text from the record at index 0, with both values trimmed. A null name
         * or number there throws NullPointerException.
         */
        public String getLogistics() {
            String logistics = "";
            if (osOrderReflogisticses != null) {
                for (int i = 0; i < osOrderReflogisticses.size(); i++) {
                    String logisticsname = osOrderReflogisticses.get(0).logisticsname.toString().trim();
                    String logisticsnumber = osOrderReflogisticses.get(0).logisticsnumber.toString().trim();
                    logistics = "物流公司：" + logisticsname + ",快递单号：" +logisticsnumber ;

                }
            }
            return logistics;
        }

        /**
         * Per-step copy of the sale request. The adapter reads its address for the
         * awaiting-receipt text, so sale must be non-null for states 4 and 6.
         */
        public static class SaleBeanX {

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
         * One return-shipment record; getLogistics reads its logisticsname and logisticsnumber.
         */
        public static class OsOrderReflogisticsesBean {

            public int olid;
            public String orderid;
            public String detailid;
            public String logisticscode;
            public String logisticsname;
            public String logisticsnumber;
            public String dispatchremark;
            public String taketime;
            public String sendtime;

        }
    }
}
