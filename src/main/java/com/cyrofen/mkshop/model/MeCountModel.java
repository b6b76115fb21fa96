/*
 * Holds per-status order counts and a message count, formatting selected ones as badge text capped
 * at 99+.
 */
package com.cyrofen.mkshop.model;

public class MeCountModel {

    public int orderstatus0;
    public int orderstatus1;
    public int orderstatus11;

    public int orderstatus2;
    public int orderstatus3;
    public int orderstatus4;
    public int orderstatus5;
    public int orderstatus6;
    public int messagenum;
    public int orderstatus7;
    public int orderstatus8;

    /**
     * get1 through get5 read orderstatus0, 2, 4, 6 and 11 in that order. Any count above 99 shows
     * as "99+", so 100 gives "99+" while 99 gives "99".
     */
    public String get1() {
        return orderstatus0 > 99 ? "99+" : orderstatus0 + "";
    }

    public String get2() {
        return orderstatus2 > 99 ? "99+" : orderstatus2 + "";
    }

    public String get3() {
        return orderstatus4 > 99 ? "99+" : orderstatus4 + "";
    }

    public String get4() {
        return orderstatus6 > 99 ? "99+" : orderstatus6 + "";
    }

    public String get5() {
        return orderstatus11 > 99 ? "99+" : orderstatus11 + "";
    }

    public String getMessage() {
        return messagenum > 99 ? "99+" : messagenum + "";
    }


}
