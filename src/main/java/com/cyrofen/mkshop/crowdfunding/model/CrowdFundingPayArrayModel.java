/*
 * Holds one payment summary entry, used by order header and detail lists.
 */
package com.cyrofen.mkshop.crowdfunding.model;

public class CrowdFundingPayArrayModel implements java.io.Serializable {
    public double orderamount;
    public double totalorderamount;
    public int totalnumber;
    public String bdname;
}
