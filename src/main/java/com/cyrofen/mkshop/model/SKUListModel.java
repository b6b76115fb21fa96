/*
 * One price tier: buying from moq units costs shprice each.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;

public class SKUListModel implements Serializable {
    public int skuid;
    public int moq;
    public String pdunit;
    public double shprice;
}
