/*
 * Coupon entry for a dialog list, with getters that turn the float amounts into display strings.
 */
package com.cyrofen.mkshop.model;

public class CouponDialogModel {
    public String vid;
    public String vremark;
    public String vtype;
    public float vmoney;
    public float vcost;
    public String vstart;
    public String vend;
    public String mid;//不为空为已购
    public boolean isLoading;


    /**
     * Always two decimals, so 5 becomes 5.00.
     */
    public String getVcost() {
        String temp = String.format("%.2f", vcost);
        return temp;
    }

    /**
     * Whole values drop the decimals: 100.0 gives 100, and 99.5 gives 99.50.
     */
    public String getVmoney() {
        String vmoneyS;
        if (vmoney == (int) vmoney) {
            vmoneyS = String.format("%d", (int) vmoney);
        } else {
            vmoneyS = String.format("%.2f", vmoney);
        }
        return vmoneyS;
    }
}
