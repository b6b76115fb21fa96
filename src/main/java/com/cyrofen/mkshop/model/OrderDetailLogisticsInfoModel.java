/*
 * Courier tracking response with status, message and delivery state. The result field reuses the
 * result type nested in LogisicDetailModel, so its entries share that class's list element type.
 */
package com.cyrofen.mkshop.model;

import java.util.ArrayList;

public class OrderDetailLogisticsInfoModel {

    public LogisicDetailModel.KuaidiBean.ResultBean result;
    public String status;
    public String msg;
    public String deliverystatus;

    public static class ResultBean {

        public String number;
        public String type;
        public ArrayList<LogisicDetailModel.KuaidiBean.ResultBean.ListBean> list;

        public static class ListBean {

            public String status;
            public String time;
        }
    }
}
