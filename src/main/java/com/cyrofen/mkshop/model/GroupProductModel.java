/*
 * Data holder for a group product summary with its line items in array; moq is kept as a String.
 */
package com.cyrofen.mkshop.model;

import java.util.List;

public class GroupProductModel {

    public int detailrnumber;
    public String img1;
    public String moq;
    public int pdid;
    public String pdname;
    public String pdtype;
    public double shprice;
    public List<GroupProductItemModel> array;
}
