/*
 * Wraps one order string as a PayInfo; the setter stores it and the getter returns it unchanged.
 */
package com.cyrofen.mkshop.quickpay.alipay;

import com.cyrofen.mkshop.quickpay.base.PayInfo;

/**
 * 支付宝支付信息：服务端签好的订单串
 */
public class AliPayInfoImpli implements PayInfo {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
