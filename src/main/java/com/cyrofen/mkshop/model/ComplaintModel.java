/*
 * Plain holder for a complaint's detail id, type, text, date, appraiser id and picture URL.
 */
package com.cyrofen.mkshop.model;

public class ComplaintModel {
    public String detailid;
    public String complainTypeId;
    public String complaincommnet;
    public String complaindate;
    public int appraiserid;
    public String picurl;
}
