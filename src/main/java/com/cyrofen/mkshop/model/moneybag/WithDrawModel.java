/*
 * Holds amount and wdlow as floats plus the three agali account strings.
 */
package com.cyrofen.mkshop.model.moneybag;

public class WithDrawModel {
    public float amount ;
    public float wdlow ;
    public String agaliname ;
    public String agaliaccount ;
    public String agaliaccounttype ;
}
