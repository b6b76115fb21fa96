package com.cyrofen.mkshop.model.hpimprove;

/**
 * item中
 * 头条的实体类
 */

public class ToutiaoModel {
    /**
     * url : router:7:{i:0;s:4:"1111";}
     * dec : 轮子巴巴拉拉
     * id : 12
     */

    public String url;
    /**
     * dec holds the headline text shown for this item.
     */
    public String dec;
    public int id;
    /**
     * 标题(无实际)
     */
    public String title;
}
