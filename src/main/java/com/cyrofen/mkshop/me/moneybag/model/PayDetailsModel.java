/*
 * Serializable holder for one funds-detail record with fourteen fields: amounts are kept as
 * double, and codes, ids and dates as strings. PayDetailsAdapter reads siftype, ordertype,
 * inamount, outamount and sifdate. The other fields are only stored and printed by toString. Each
 * amount setter takes an int, so values set through it are whole numbers widened to double.
 */
package com.cyrofen.mkshop.me.moneybag.model;

import java.io.Serializable;

/**
 * 作用：资金明细数据
 */
public class PayDetailsModel implements Serializable{

    private String agaliaccount;
    /**
     * Shown with a plus sign for every type code except "1".
     */
    private double inamount;
    private double orderamount;
    private String orderno;
    /**
     * Read only when siftype is "2"; the value "5" then picks a different label.
     */
    private String ordertype;
    /**
     * Shown, with a minus sign, only when siftype is "1".
     */
    private double outamount;
    private double pdamount;
    private double postage;
    private double reforderamount;
    /**
     * Displayed as given, with no parsing or formatting.
     */
    private String sifdate;
    private String sifid;
    /**
     * Type code that drives the label, sign and colour in PayDetailsAdapter. "0" to "3" each have
     * their own label and any other value falls to a generic one. It must be non-null there.
     */
    private String siftype;
    private String spid;
    private String txid;

    @Override
    public String toString() {
        return "PayDetailsModel{" +
                "agaliaccount='" + agaliaccount + '\'' +
                ", inamount=" + inamount +
                ", orderamount=" + orderamount +
                ", orderno='" + orderno + '\'' +
                ", ordertype='" + ordertype + '\'' +
                ", outamount=" + outamount +
                ", pdamount=" + pdamount +
                ", postage=" + postage +
                ", reforderamount=" + reforderamount +
                ", sifdate='" + sifdate + '\'' +
                ", sifid='" + sifid + '\'' +
                ", siftype='" + siftype + '\'' +
                ", spid='" + spid + '\'' +
                ", txid='" + txid + '\'' +
                '}';
    }

    public String getAgaliaccount() {
        return agaliaccount;
    }

    public void setAgaliaccount(String agaliaccount) {
        this.agaliaccount = agaliaccount;
    }

    public double getInamount() {
        return inamount;
    }

    /**
     * The int argument widens to double, so 12 is stored as 12.0 and later shown as +12.00.
     */
    public void setInamount(int inamount) {
        this.inamount = inamount;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(int orderamount) {
        this.orderamount = orderamount;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public double getOutamount() {
        return outamount;
    }

    /**
     * Widens from int to double in the same way as setInamount, so 30 shows on a withdrawal row as
     * -30.00.
     */
    public void setOutamount(int outamount) {
        this.outamount = outamount;
    }

    public double getPdamount() {
        return pdamount;
    }

    public void setPdamount(int pdamount) {
        this.pdamount = pdamount;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public double getReforderamount() {
        return reforderamount;
    }

    public void setReforderamount(int reforderamount) {
        this.reforderamount = reforderamount;
    }

    public String getSifdate() {
        return sifdate;
    }

    public void setSifdate(String sifdate) {
        this.sifdate = sifdate;
    }

    public String getSifid() {
        return sifid;
    }

    public void setSifid(String sifid) {
        this.sifid = sifid;
    }

    public String getSiftype() {
        return siftype;
    }

    public void setSiftype(String siftype) {
        this.siftype = siftype;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }


}
