/*
 * Holds the payid returned after an order is placed, printed through toString.
 */
package com.cyrofen.mkshop.model;

/**
 * 测试下单成功后返回值
 */

public class TestPayOk {

    String payid;

    @Override
    public String toString() {
        return "TestPayOk{" +
                "payid='" + payid + '\'' +
                '}';
    }
}
