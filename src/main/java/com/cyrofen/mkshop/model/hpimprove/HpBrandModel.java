/*
 * Plain data holder with four string fields: name, pic, id, url.
 */
package com.cyrofen.mkshop.model.hpimprove;

public class HpBrandModel {
    public String name;
    public String pic;
    public String id;
    public String url;
}
