/*
 * Holds one recommended article entry and maps its numeric doctype to a bracketed label.
 */
package com.cyrofen.mkshop.model.hpimprove;

/**
 * 推荐给你
 */

public class HpCollegeStateModel {
    /**
     * mname : 从业200多万人，医美经济多个去,经济势必...
     * router : 7,1111
     * doctype : 1
     * artvcount : 0
     */
    public String mname;
    public String router;
    public String articleid;
    public String atitle;
    public String doctype;
    public String artvcount;

    public String getDoctype() {
        String ss = "";
        // doctype must be non-null or the switch throws; any code outside "1" to "4" returns the
        // empty string.
        switch (doctype) {
            case "1":
                ss = "[动态]";
                break;
            case "2":
                ss = "[课件]";
                break;
            case "3":
                ss = "[店务]";
                break;
            case "4":
                ss = "[视频]";
                break;
        }
        return ss;
    }
}
