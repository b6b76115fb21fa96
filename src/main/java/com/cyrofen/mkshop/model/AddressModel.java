/*
 * Serializable record of one delivery address, with every field as a string. toString lists each
 * field in name='value' form.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;

public class AddressModel implements Serializable{
    public String addid;
    public String spid;
    public String recipients;
    public String province;
    public String city;
    public String cellphone;
    public String adress;
    public String area;
    public String zipcode;
    public String flag;//1 默认	0 非默认

    @Override
    public String toString() {
        // The fields print in a different order from their declaration. A null field prints as the
        // text null rather than throwing.
        return "AddressModel{" +
                "addid='" + addid + '\'' +
                ", adress='" + adress + '\'' +
                ", area='" + area + '\'' +
                ", cellphone='" + cellphone + '\'' +
                ", city='" + city + '\'' +
                ", flag='" + flag + '\'' +
                ", province='" + province + '\'' +
                ", recipients='" + recipients + '\'' +
                ", spid='" + spid + '\'' +
                ", zipcode='" + zipcode + '\'' +
                '}';
    }
}
