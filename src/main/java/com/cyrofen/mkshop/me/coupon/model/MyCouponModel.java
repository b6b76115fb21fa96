/*
 * Holds a coupon count and type, capping the shown count at "99+" (100 gives "99+").
 */
package com.cyrofen.mkshop.me.coupon.model;

public class MyCouponModel {
    public int cnt;
    public String vtype;

    public String getCount(){
        //最多只显示99+，超过99的时候，显示99+
        return cnt > 99 ? "99+" : "" + cnt;
    }
}
