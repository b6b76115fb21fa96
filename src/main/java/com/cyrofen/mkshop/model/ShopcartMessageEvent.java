/*
 * Immutable event that carries the shopping cart's selection state, total count, total money and a
 * percentage from sender to receivers; every value is fixed at construction.
 */
package com.cyrofen.mkshop.model;

/**
 * Describe: Evnet 传递类
 */

public class ShopcartMessageEvent {
    public final boolean isAllCheck;
    public final int allTotalCount;
    public final double allTotalMoney;
    public final boolean isHaveCheck;
    public final int percentage;

    public ShopcartMessageEvent(boolean isAllCheck, int allTotalCount, double allTotalMoney, boolean isHaveCheck, int percentage) {
        this.isAllCheck = isAllCheck;
        this.allTotalCount = allTotalCount;
        this.allTotalMoney = allTotalMoney;
        this.isHaveCheck = isHaveCheck;
        this.percentage = percentage;
    }
}
