/*
 * Holds spid together with the agaliname and agaliaccount strings.
 */
package com.cyrofen.mkshop.model.moneybag;

public class ModifyGetMoneyAccountModel {
    public String spid;
    public String agaliname;
    public String agaliaccount;
}
