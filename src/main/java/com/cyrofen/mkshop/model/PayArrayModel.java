/*
 * Serializable per-brand payment summary: brand name, order amount, item count and total amount.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;

public class PayArrayModel implements Serializable {
    public String bdname;
    public double orderamount;
    public int totalnumber;
    public double totalorderamount;
}
