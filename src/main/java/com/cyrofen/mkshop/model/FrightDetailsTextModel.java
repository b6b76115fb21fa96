/*
 * Plain data holder for one freight detail: description texts plus numeric price, weight and
 * postage values, filled through the all-arguments constructor and printed by toString.
 */
package com.cyrofen.mkshop.model;

public class FrightDetailsTextModel {
    public String des;
    public double fprice;
    public double fweight;
    public double postage;
    public String pottype;
    public String sendtype;
    public double weight;
    public String weightdes;
    public double xprice;
    public double xweight;

    /**
     * Prints every field in declaration order; String fields are wrapped in single quotes and a
     * null one prints as null.
     */
    @Override
    public String toString() {
        return "FrightDetailsTextModel{" +
                "des='" + des + '\'' +
                ", fprice=" + fprice +
                ", fweight=" + fweight +
                ", postage=" + postage +
                ", pottype='" + pottype + '\'' +
                ", sendtype='" + sendtype + '\'' +
                ", weight=" + weight +
                ", weightdes='" + weightdes + '\'' +
                ", xprice=" + xprice +
                ", xweight=" + xweight +
                '}';
    }

    /**
     * Parameters follow the field declaration order; with doubles and Strings interleaved, swapped
     * positions of the same type compile without error.
     */
    public FrightDetailsTextModel(String des, double fprice, double fweight, double postage, String pottype, String sendtype, double weight, String weightdes, double xprice, double xweight) {
        this.des = des;
        this.fprice = fprice;
        this.fweight = fweight;
        this.postage = postage;
        this.pottype = pottype;
        this.sendtype = sendtype;
        this.weight = weight;
        this.weightdes = weightdes;
        this.xprice = xprice;
        this.xweight = xweight;
    }
}
