/*
 * Pairs a payment type and description with its payment parameter object.
 */
package com.cyrofen.mkshop.model;

public class PayTypeModel {
    public String paytype;
    public String body;
    public PayModel payobj;
}
