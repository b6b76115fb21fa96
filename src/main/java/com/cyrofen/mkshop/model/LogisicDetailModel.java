/*
 * Serializable shipment record for one order line plus the nested courier tracking result, usable
 * as a row in a multi-type adapter.
 */
package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class LogisicDetailModel implements MultiItemEntity, Serializable {

    public String pdname;
    /**
     * taketime and dispatchremark are typed Object, so a JSON mapper can store whatever value
     * arrives without a fixed type.
     */
    public Object taketime;
    public Object dispatchremark;
    public String sendtime;
    public String shippingdate;
    public String logisticsnumber;
    public int olid;
    public String orderid;
    public String img1;
    public String logisticsname;
    public String logisticscode;
    public KuaidiBean kuaidi;

    /**
     * Always reports type 0, so every record uses the same adapter layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * The nested classes also implement Serializable because serializing the outer object walks
     * into kuaidi, its result and each list entry.
     */
    public static class KuaidiBean implements Serializable {
        public String msg;
        public String status;
        public ResultBean result;

        public static class ResultBean implements Serializable {

            public String type;
            public String number;
            public String deliverystatus;
            public String issign;
            public List<ListBean> list;

            public static class ListBean implements Serializable {
                public String time;
                public String status;
            }
        }
    }
}
