package com.cyrofen.mkshop.model;

import java.util.ArrayList;

public class ShowOrderEvalUateModel {
    //产品id
    public String pdid;
    //明细id
    public String detailid;
    //图标
    public String img1;
    //产品图片数组
    public ArrayList<String> photo;
    //产品名字
    public String pdname;
    //描述
    public String description;
    //实付价格
    public float shprice;
    //购买数量
    public int detailrnumber;
    //品牌名称
    public String bdname;
    //package产品名称
    public String psfname;
    //评价状态
    public String evaluate;
    //订单id
    public String orderid;

    /**
     * Starts with an empty photo list so callers can add to it without a null check.
     */
    public ShowOrderEvalUateModel() {
        photo = new ArrayList<String>();
    }
}
