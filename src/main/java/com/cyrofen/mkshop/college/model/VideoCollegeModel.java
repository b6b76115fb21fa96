/*
 * Plain data holder for one entry of VideoFragment's list. It carries duration, artimg and docurl
 * as strings, next to integer counters and the isRead flag.
 */
package com.cyrofen.mkshop.college.model;

public class VideoCollegeModel {
    public String nickname;
    public String mname;
    public int rdpoint;
    public int rdreaddate;
    public String artbuilddate;
    public String artdesc;
    public String atitle;
    public String moduleid;
    public String pmoduleid;
    public String articleid;
    public String doctype;
    public String duration;
    public String artimg;
    public String filename;
    public String docurl;
    public int artvcount;
    public boolean isRead;

}
