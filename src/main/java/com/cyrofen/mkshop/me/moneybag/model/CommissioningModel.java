/*
 * Serializable holder for one commission record, with the same six fields as PileAllyModel.
 * CommissioningAdapter reads userface, spmobile, arrdress and totalamount. spname and spid are
 * only stored and printed by toString.
 */
package com.cyrofen.mkshop.me.moneybag.model;

import java.io.Serializable;

/**
 * 作用：佣金数据model
 */
public class CommissioningModel implements Serializable{

    /**
     * A null or empty value makes CommissioningAdapter show its placeholder image instead of
     * loading one.
     */
    private String userface;
    private String arrdress;
    private String spname;
    private String spmobile;
    private String spid;
    /**
     * When never set it stays 0.0, and the row then shows ￥0.0.
     */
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
        // Prints all six fields with the strings in single quotes, so a null string appears as
        // 'null'.
        return "CommissioningModel{" +
                "userface='" + userface + '\'' +
                ", arrdress='" + arrdress + '\'' +
                ", spname='" + spname + '\'' +
                ", spmobile='" + spmobile + '\'' +
                ", spid='" + spid + '\'' +
                ", totalamount=" + totalamount +
                '}';
    }
}
