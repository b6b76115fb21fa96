/*
 * Data holder for a gift product: image, type, id, name, quantity, unit, float postage and price,
 * and spec name.
 */
package com.cyrofen.mkshop.model;

public class GiftPdInfoModel {
    public String img1;
    public String mtype;
    public int pdid;
    public String pdname;
    public int pdnum;
    public String pdunit;
    public float postage;
    public float price;
    public String psfname;
}
