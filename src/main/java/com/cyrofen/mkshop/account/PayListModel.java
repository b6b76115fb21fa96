/*
 * Holds a payment option's display title and icon drawable resource.
 */
package com.cyrofen.mkshop.account;

public class PayListModel {
    /**
     * 类型
     */
    public String title;
    /**
     * icon图片资源
     */
    public int  picurl;
}
