/*
 * Carries the payment id and total that checkout passes on to the pay route.
 */
package com.cyrofen.mkshop.joinandtrain.model;

public class CheckOrderModel {
    public String payid;
    public double totamount;
}
