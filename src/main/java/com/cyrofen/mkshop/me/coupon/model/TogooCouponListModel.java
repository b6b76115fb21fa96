/*
 * Holds one coupon entry. Its getters turn float amounts into display text, and getItemType picks
 * one of four view types for the adapter.
 */
package com.cyrofen.mkshop.me.coupon.model;

public class TogooCouponListModel implements TogooCouponInterface {
    public String mid;
    public String vname;
    public String vctype;
    public float vcost;
    public float addamount;
    public float postage;
    public String vtype;
    public int ucount;
    public String img1;
    public long mstart;
    public long mend;
    public float vmoney;
    public int scountpercent;
    public String isstart;
    public int gflag;
    public String vid;


    /**
     * Always shows two decimals, so 12.5 gives "12.50".
     */
    public String getVcost(){
        return String.format("%.2f", vcost);
    }

    public String getAddAmount(){
        String str;
        // Uses addamount, then postage if addamount is zero, then fixed text; whole values drop
        // decimals, so 5.0 gives "5" and 5.5 gives "5.50".
        if (addamount != 0)
            if (addamount == (int)addamount)
                str = String.format("%d", (int)addamount);
            else
                str = String.format("%.2f", addamount);
        else if (postage != 0)
            if (postage == (int)postage)
                str = String.format("%d", (int)postage);
            else
                str = String.format("%.2f", postage);
        else
            str = "免费";
        return  str;
    }

    public String getVmoney(){
        String str;
        // Whole amounts drop decimals, so 10.0 gives "10" and 9.9 gives "9.90".
        if (vmoney == (int)vmoney)
            str = String.format("%d", (int)vmoney);
        else
            str = String.format("%.2f", vmoney);
        return str;
    }

    /**
     * Checks run in order: isstart "0" beats gflag 0, which beats scountpercent 100, and anything
     * else is TYPE1.
     */
    @Override
    public int getItemType() {
        if (isstart.equals("0"))
            return TYPE4;
        else if (gflag == 0)
            return TYPE3;
        else if (scountpercent == 100)
            return TYPE2;
        else
            return TYPE1;
    }
}
