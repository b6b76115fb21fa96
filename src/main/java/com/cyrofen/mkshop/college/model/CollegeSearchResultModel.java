/*
 * Search result entry whose getDoctype turns the raw doctype code into a bracketed display label.
 */
package com.cyrofen.mkshop.college.model;

public class CollegeSearchResultModel {

    public String doctype;
    public String atitle;
    public String router;
    public String mname;
    public int artvcount;


    public String getDoctype() {
        String temp = "";
        // Codes "1" and "3" give the same label, and any other code returns an empty string. A
        // null doctype throws a NullPointerException in a string switch.
        switch (doctype) {
            case "1":
                temp = "[文章]";
                break;
            case "2":
                temp = "[课件]";
                break;
            case "3":
                temp = "[文章]";
                break;
            case "4":
                temp = "[视频]";
                break;
        }
        return temp;
    }
}
