/*
 * Generic envelope whose JSON status maps to code, beside message and typed data.
 */
package com.cyrofen.mkshop.model;

import com.google.gson.annotations.SerializedName;

public class ResponseModel<T> {
    @SerializedName(value = "status")
    public String code;
    @SerializedName(value = "message")
    public String message;
    public  T data;
}
