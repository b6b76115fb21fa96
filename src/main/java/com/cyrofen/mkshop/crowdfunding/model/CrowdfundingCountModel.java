/*
 * Holds order counts per status and formats each for display.
 */
package com.cyrofen.mkshop.crowdfunding.model;

public class CrowdfundingCountModel {

    public int nopay; //未付款
    public int waitsend; //待发货
    public int sended; // 已发货
    public int loser;  //失败的
    public int acting; // 进行中

    /**
     * Each getter caps its text at 99: 100 gives "99+", 99 gives "99", and negative counts print
     * unchanged.
     */
    public String getWaitsend() {
        return waitsend > 99 ? "99+" : waitsend + "";
    }

    public String getNopay() {
        return nopay > 99 ? "99+" : nopay + "";
    }

    public String getSended() {
        return sended > 99 ? "99+" : sended + "";
    }

    public String getLoser() {
        return loser > 99 ? "99+" : loser + "";
    }

    public String getActing() {
        return acting > 99 ? "99+" : acting + "";
    }
}
