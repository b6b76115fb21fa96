/*
 * Field holder for a refund application: ids, reason, remark and three image slots.
 */
package com.cyrofen.mkshop.refund.model;

/**
 * 提交退款申请数据
 *
 */

public class CommitRefundModel {
    public String detailid;
    public String orderid;
    public String reason;
    public String bdconment;
    public String img1;
    public String img2;
    public String img3;

}
