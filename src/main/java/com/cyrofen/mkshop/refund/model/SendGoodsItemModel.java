/*
 * One courier row for SendGoodsAdapter: name, code and tracking number.
 */
package com.cyrofen.mkshop.refund.model;

public class SendGoodsItemModel {
    public String logisticsname;
    public String logisticscode;
    public String logisticsnumber;
}
