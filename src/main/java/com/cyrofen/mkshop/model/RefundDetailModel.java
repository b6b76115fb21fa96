/*
 * Holds one refund detail record's fields, such as status, contact, amount and remark.
 */
package com.cyrofen.mkshop.model;

public class RefundDetailModel {
    public String userid;
    public String odate;//订单日期
    public String detailstatus;
    public String detailid;
    public String contact;
    public double amount;
    public String phone;
    public String backremark;
}
