/*
 * Holds refund-application data: a summary, the redetailtotal amount, and selectable reasons, each
 * with id, text, order and flags.
 */
package com.cyrofen.mkshop.refund.model;

import java.util.List;

/**
 *  申请退款列表原因数据
 *
 */

public class RefundApplyModel {
    public String giveid;
    public String simpledesc;
    public double redetailtotal;
    public List<ReasonsBean> reasons;

    public static class ReasonsBean {
        public int rrid;
        public String reason;
        public int rrorder;
        public String rrflag;
        public String rriseffective;
    }
}
