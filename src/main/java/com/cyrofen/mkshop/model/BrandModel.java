/*
 * Brand record whose JSON key brname is mapped by Gson onto the private brandName field. The
 * getter returns an empty string in place of null.
 */
package com.cyrofen.mkshop.model;

import com.google.gson.annotations.SerializedName;

public class BrandModel {
    public  String brid;
    public String brlogourl;
    public String brinfourl;
    public String brcode;
    @SerializedName("brname")
    private String brandName;

    public String briseffective;
    public String brinfo;
    public String bdid;
    public String crdate;
    public String userid;
    public String selfid;//0 淘宝1 非淘宝
    public String sortnum;
    public String count;
    public String cid;

    public String sendtype;
    public boolean isCheck = false;
    private String firstLetter;//首字母

    public String getBrandName() {
        return brandName==null?"":brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    //获取品牌首字母大写
    public String getFirstLetter() {
        return brcode.substring(0,1).toUpperCase();
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
