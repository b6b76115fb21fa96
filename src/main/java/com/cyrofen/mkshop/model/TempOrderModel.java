/*
 * Line of an order being placed, naming the product, SKU, quantity, remark, cart entry and
 * sub-SKUs.
 */
package com.cyrofen.mkshop.model;

public class TempOrderModel {

    //产品id
    public int pdid;
    //组装sku
    public int skuid;
    //购买数量
    public int detailrnumber;
    //描述
    public String bdconment;
    //购物车id
    public String cartid;
    //package模式 用的  产品id
    public String subskuids;
    public String ismixd;

    /**
     * editNum becomes detailrnumber; ismixd is not set here and stays null until assigned.
     */
    public TempOrderModel(int pdid, int skuid, int editNum, String bdconment, String cartid,String subskuids) {
        this.pdid = pdid;
        this.skuid = skuid;
        this.detailrnumber = editNum;
        this.bdconment = bdconment;
        this.cartid = cartid;
        this.subskuids = subskuids;
    }
}
