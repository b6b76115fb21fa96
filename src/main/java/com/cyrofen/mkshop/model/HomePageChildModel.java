/*
 * Gson-mapped home page entry that lets several JSON shapes fill the same fields and reports a
 * sale state from stock and sales counts.
 */
package com.cyrofen.mkshop.model;

import com.google.gson.annotations.SerializedName;

public class HomePageChildModel {

    /**
     * Gson fills idInt from whichever of pdid or imid the JSON carries; pic likewise accepts any
     * of four keys.
     */
    @SerializedName(value = "pdid", alternate = {"imid"})
    public String idInt;
    @SerializedName(value = "brid")
    public String idString;
    @SerializedName(value = "imsrc", alternate = {"pptimg", "brlogourl", "img1"})
    public String pic;
    @SerializedName(value = "pptname")
    public String name;

    public String brname;
    public double shprice;
    public String imrefflag;
    public String ref;
    public String ppturl;
    public int stock;
    public int salecount;
    public String pdname;
    public double profit;
    public String pptype;


    /**
     * Returns "0" when stock is zero but sales are not, "1" when both are zero, and "2" for any
     * non-zero stock, negative values included.
     */
    public String getSaleState() {
        if (this.stock == 0 && this.salecount != 0) {
            return "0";
        } else if (this.stock == 0 && this.salecount == 0) {
            return "1";
        } else {
            return "2";
        }
    }
}
