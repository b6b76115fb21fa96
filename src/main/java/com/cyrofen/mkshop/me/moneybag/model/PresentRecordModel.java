/*
 * Serializable holder for one withdrawal record with twenty-five fields: amounts are float, two
 * ids are int, and everything else is a string. PresentRecordAdapter reads only awfstate, wdamount
 * and awfdate; the rest are stored and printed by toString. The amount setters take an int, so
 * amounts set through them are whole numbers, while the getters return float.
 */
package com.cyrofen.mkshop.me.moneybag.model;

import java.io.Serializable;

/**
 * 作用：提现记录数据model
 */
public class PresentRecordModel implements Serializable{

    private String accounttype;
    private String agaliaccount;
    private String agaliname;
    private String audate;
    /**
     * Kept as an int, unlike string ids such as spid and txid, so an unset value reads 0 rather
     * than null.
     */
    private int auid;
    private String auname;
    /**
     * Written to the row's date TextView as given, without parsing.
     */
    private String awfdate;
    /**
     * State code read by PresentRecordAdapter. "0", "1" and "5" show as processing, "2" and "4" as
     * failed, and "3" as succeeded. Any other non-null code gives an empty label, and null makes
     * that switch throw.
     */
    private String awfstate;
    private String bankarea;
    private String bankcard;
    private String bankcity;
    private String bankcontact;
    private String bankprovince;
    private String orderno;
    private String reason;
    /**
     * A float like wdamount and wdfees. setRefamount takes an int, so 7 is stored as 7.0f.
     */
    private float refamount;
    private String spid;
    private String subbranch;
    private String successdate;
    private String txid;
    private int txuserid;
    private String txusername;
    private String txusertel;
    /**
     * PresentRecordAdapter shows this to two decimals without a currency sign, so 100.0f appears
     * as 100.00.
     */
    private float wdamount;
    /**
     * A float set through an int setter like the other amounts, so 2 becomes 2.0f.
     */
    private float wdfees;

    @Override
    public String toString() {
        // Prints all twenty-five fields in declaration order, with strings quoted and numbers
        // bare, so unset values appear as auid=0 and wdamount=0.0.
        return "PresentRecordModel{" +
                "accounttype='" + accounttype + '\'' +
                ", agaliaccount='" + agaliaccount + '\'' +
                ", agaliname='" + agaliname + '\'' +
                ", audate='" + audate + '\'' +
                ", auid=" + auid +
                ", auname='" + auname + '\'' +
                ", awfdate='" + awfdate + '\'' +
                ", awfstate='" + awfstate + '\'' +
                ", bankarea='" + bankarea + '\'' +
                ", bankcard='" + bankcard + '\'' +
                ", bankcity='" + bankcity + '\'' +
                ", bankcontact='" + bankcontact + '\'' +
                ", bankprovince='" + bankprovince + '\'' +
                ", orderno='" + orderno + '\'' +
                ", reason='" + reason + '\'' +
                ", refamount=" + refamount +
                ", spid='" + spid + '\'' +
                ", subbranch='" + subbranch + '\'' +
                ", successdate='" + successdate + '\'' +
                ", txid='" + txid + '\'' +
                ", txuserid=" + txuserid +
                ", txusername='" + txusername + '\'' +
                ", txusertel='" + txusertel + '\'' +
                ", wdamount=" + wdamount +
                ", wdfees=" + wdfees +
                '}';
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getAgaliaccount() {
        return agaliaccount;
    }

    public void setAgaliaccount(String agaliaccount) {
        this.agaliaccount = agaliaccount;
    }

    public String getAgaliname() {
        return agaliname;
    }

    public void setAgaliname(String agaliname) {
        this.agaliname = agaliname;
    }

    public String getAudate() {
        return audate;
    }

    public void setAudate(String audate) {
        this.audate = audate;
    }

    public int getAuid() {
        return auid;
    }

    public void setAuid(int auid) {
        this.auid = auid;
    }

    public String getAuname() {
        return auname;
    }

    public void setAuname(String auname) {
        this.auname = auname;
    }

    public String getAwfdate() {
        return awfdate;
    }

    public void setAwfdate(String awfdate) {
        this.awfdate = awfdate;
    }

    /**
     * Returns the raw code; PresentRecordAdapter maps it to a label.
     */
    public String getAwfstate() {
        return awfstate;
    }

    public void setAwfstate(String awfstate) {
        this.awfstate = awfstate;
    }

    public String getBankarea() {
        return bankarea;
    }

    public void setBankarea(String bankarea) {
        this.bankarea = bankarea;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBankcity() {
        return bankcity;
    }

    public void setBankcity(String bankcity) {
        this.bankcity = bankcity;
    }

    public String getBankcontact() {
        return bankcontact;
    }

    public void setBankcontact(String bankcontact) {
        this.bankcontact = bankcontact;
    }

    public String getBankprovince() {
        return bankprovince;
    }

    public void setBankprovince(String bankprovince) {
        this.bankprovince = bankprovince;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public float getRefamount() {
        return refamount;
    }

    /**
     * The int widens to float, which holds 24 bits of precision, so values above 16,777,216 may be
     * stored rounded.
     */
    public void setRefamount(int refamount) {
        this.refamount = refamount;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }

    public String getSuccessdate() {
        return successdate;
    }

    public void setSuccessdate(String successdate) {
        this.successdate = successdate;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    /**
     * Returns 0 when never set, because int fields default to zero.
     */
    public int getTxuserid() {
        return txuserid;
    }

    public void setTxuserid(int txuserid) {
        this.txuserid = txuserid;
    }

    public String getTxusername() {
        return txusername;
    }

    public void setTxusername(String txusername) {
        this.txusername = txusername;
    }

    public String getTxusertel() {
        return txusertel;
    }

    public void setTxusertel(String txusertel) {
        this.txusertel = txusertel;
    }

    public float getWdamount() {
        return wdamount;
    }

    /**
     * The int widens to float, so setWdamount(100) later shows as 100.00, and values above
     * 16,777,216 may lose precision.
     */
    public void setWdamount(int wdamount) {
        this.wdamount = wdamount;
    }

    public float getWdfees() {
        return wdfees;
    }

    /**
     * Widens from int to float in the same way as setWdamount.
     */
    public void setWdfees(int wdfees) {
        this.wdfees = wdfees;
    }
}
