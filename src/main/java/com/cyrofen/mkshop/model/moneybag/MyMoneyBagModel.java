/*
 * Money figures are floats and counts are ints, so amounts carry float rounding.
 */
package com.cyrofen.mkshop.model.moneybag;

public class MyMoneyBagModel {
    public float amount;
    public int level2num;
    public int level2ordernum;
    public int ordernumyesterday;
    public float divdumtyesterday;
    public float totamount;
    public float lockmoney;
}
