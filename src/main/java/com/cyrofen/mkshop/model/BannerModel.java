/*
 * Plain holder of one banner image entry: ids, title, image source, start and end date strings and
 * a reference value.
 */
package com.cyrofen.mkshop.model;

public class BannerModel {
    public int itid;
    public int imid;
    public String imcdate;
    public int imcuserid;
    public String imcusername;
    public String imtitle;
    public String imsrc;
    public String imbdate;
    public String imedate;
    public String imrefflag;
    public String ref;
}
