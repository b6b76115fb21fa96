/*
 * Plain public-field data holder with no behaviour: title, image and link strings, integer ids,
 * and dates kept as strings.
 */
package com.cyrofen.mkshop.college.model;

public class ArticleCollegeViewPagerModel {
    public String imbdate;
    public int imcuserid;
    public String imcusername;
    public String imedate;
    public int imid;
    public String imrefflag;
    public String imsrc;
    public String imtitle;
    public int itid;
    public String pic;
    public String ref;
    public String reftitle;
    public String url;
}
