/*
 * One product of a promotion page, as parsed from the product list response.
 */
package com.cyrofen.mkshop.order.promotions;

public class PromotionsModel {

    public int pdid;
    public String pdname;
    public String img1;
    public float minshprice;
    public String cutflag;

}
