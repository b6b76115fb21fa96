/*
 * Plain data holder for one article entry. All fields are strings except the integer view count
 * artvcount and the boolean isRead.
 */
package com.cyrofen.mkshop.college.model;

public class ArticleListInfo {
    public String nickname;
    public String realname;
    public String artbuilddate;
    public String artdesc;
    public String atitle;
    public String mname;
    public String moduleid;
    public String pmoduleid;
    public String articleid;
    public String doctype;
    public String artimg;
    public int artvcount;
    public String router;
    public boolean isRead;


}
