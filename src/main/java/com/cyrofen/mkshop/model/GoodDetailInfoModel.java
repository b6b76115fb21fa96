/*
 * Data holder for a product's image, description, id, name and link.
 */
package com.cyrofen.mkshop.model;

public class GoodDetailInfoModel {
    public String img1;
    public String pddes;
    public int pdid;
    public String pdname;
    public String url;
}
