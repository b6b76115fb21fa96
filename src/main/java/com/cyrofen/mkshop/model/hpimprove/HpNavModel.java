package com.cyrofen.mkshop.model.hpimprove;

/**
 * 导航 navigation
 */

public class HpNavModel {
    /**
     * ptid : 0
     * navname : 活动
     * oncolor : #f11044
     * fontcolor : #ffffff
     * undercolor : #ffffff
     * navid : 1
     * tid : 0
     */

    public int ptid;
    /**
     * Navigation tab; the colour fields hold hex colour strings.
     */
    public String navname;
    public String oncolor;
    public String fontcolor;
    public String undercolor;
    public int navid;
    public int tid;
}
