/*
 * Serializable holder for one ally record, field for field the same as CommissioningModel.
 * PileAllyAdapter reads userface, spmobile and spname. arrdress, spid and totalamount are only
 * stored and printed by toString.
 */
package com.cyrofen.mkshop.me.moneybag.model;

import java.io.Serializable;

/**
 * 作用：盟友数据model
 */
public class PileAllyModel implements Serializable{

    /**
     * A null or empty value makes PileAllyAdapter show its placeholder instead of asking Picasso
     * to load an image.
     */
    private String userface;
    private String arrdress;
    private String spname;
    /**
     * Written straight into the row's phone TextView, where a null value shows as blank text.
     */
    private String spmobile;
    private String spid;
    private double totalamount;

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getArrdress() {
        return arrdress;
    }

    public void setArrdress(String arrdress) {
        this.arrdress = arrdress;
    }

    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }

    public String getSpmobile() {
        return spmobile;
    }

    public void setSpmobile(String spmobile) {
        this.spmobile = spmobile;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public double getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(double totalamount) {
        this.totalamount = totalamount;
    }

    @Override
    public String toString() {
        // Prints all six fields; totalamount appears as a plain double, such as 0.0 when never
        // set.
        return "PileAllyModel{" +
                "userface='" + userface + '\'' +
                ", arrdress='" + arrdress + '\'' +
                ", spname='" + spname + '\'' +
                ", spmobile='" + spmobile + '\'' +
                ", spid='" + spid + '\'' +
                ", totalamount=" + totalamount +
                '}';
    }
}
