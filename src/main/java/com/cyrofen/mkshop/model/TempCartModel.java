/*
 * Request payload for adding an item to the shopping cart, with one constructor for each way of
 * adding.
 */
package com.cyrofen.mkshop.model;

public class TempCartModel {
    public String spid;
    public String brid;
    public int pdid;
    public int skuid;
    public int cartnumber;
    public int cartid;
    public String ischeck;
    public String subskuids;
    public String ismixd;
    public String pdtype;

    //竹海产品 购物车 添加
    public TempCartModel(String spid, String brid, int pdid, int skuid, int cartnumber, String subskuids, String ismixd, String pdtype) {
        this.spid = spid;
        this.brid = brid;
        this.pdid = pdid;
        this.skuid = skuid;
        this.cartnumber = cartnumber;
        this.subskuids = subskuids;
        this.ismixd = ismixd;
        this.pdtype = pdtype;
    }

    //混批添加入购物车
    public TempCartModel(String spid, String brid, int pdid, int skuid, int cartnumber, int cartid, String ischeck, String subskuids, String pdtype) {
        this.spid = spid;
        this.brid = brid;
        this.pdid = pdid;
        this.skuid = skuid;
        this.cartnumber = cartnumber;
        this.cartid = cartid;
        this.ischeck = ischeck;
        this.subskuids = subskuids;
        this.pdtype = pdtype;
    }
}
