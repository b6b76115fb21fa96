/*
 * Each operation rebuilds both doubles as BigDecimal from their decimal strings, computes exactly,
 * then rounds back to one double.
 */
package com.cyrofen.mkshop.util;

import java.math.BigDecimal;

/**
 * Money arithmetic done in decimal, so sums like 0.1 + 0.2 give 0.3 and not 0.30000000000000004.
 */
public class NumberUtil {

    public static double add(double v1, double v2) {
        // Double.toString yields "0.1", not the long binary expansion that new BigDecimal(0.1)
        // would keep.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
