/*
 * Holds one order's detail: order-level ids, dates, count, total and status, plus its product
 * lines as nested ArrayBean items. Unlike the list models it is not Serializable, and it keeps
 * canceltime as a long next to the canceldate string.
 */
package com.cyrofen.mkshop.joinandtrain.model;

import java.util.List;

public class JoinAndTrainOrderDetailModel {

    public String canceldate;
    public long canceltime;
    public String orgname;
    public String paydate;
    public String payid;
    public int pdnum;
    public double totamount;
    public String underdate;
    public String updid;
    public String upstatus;
    public List<ArrayBean> array;

    /**
     * One product line of the order. It has the same fields as JoinAndTrainGoodModel, except that
     * paymoney is a String here and not a double.
     */
    public static class ArrayBean {

        public String agid;
        public String agmobile;
        public String agname;
        public double agprice;
        public double bdprice;
        public String canceldate;
        public String img1;
        public String isshow;
        public String orgname;
        public String paydate;
        public String payid;
        public String paymoney;
        public String paytype;
        public String paywallt;
        public int pdid;
        public int pdmoq;
        public String pdname;
        public int pdnum;
        public String pdtype;
        public double pfprice;
        public double spprice;
        public double totamount;
        public String underdate;
        public String updid;
        public String upstatus;
        public String userid;
    }
}
