/*
 * Payment parameters returned for a payment request. The JSON key package is mapped to packageX
 * because package is a reserved word in Java.
 */
package com.cyrofen.mkshop.model;

import com.google.gson.annotations.SerializedName;

public class PayModel {
    public String appid;
    @SerializedName("package")
    public String packageX;
    public String partnerid;
    public String prepayid;// prepayId
    public String noncestr;
    public String timestamp;
    public String sign;
    public String paytype;
    public String total_fee;
    public String body;
    public String packageValue;// package
}
