/*
 * Plain data holder for a course entry. It adds document fields (pdfurl, docurl, filename,
 * filetype) and a list of image URLs in artimgurl, instead of a single image string.
 */
package com.cyrofen.mkshop.college.model;

import java.util.List;

public class CourseCollegeModel {
    public String nickname;
    public String mname;
    public String router;
    public int rdpoint;
    public int rdreaddate;
    public String artbuilddate;
    public String artdesc;
    public String atitle;
    public String moduleid;
    public String pmoduleid;
    public String articleid;
    public String doctype;
     public String pdfurl;
    public List<String> artimgurl;
    public String filename;
    public String filetype;
    public String docurl;
    public int artvcount;
    public boolean isRead;

}
