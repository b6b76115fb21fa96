/*
 * Serializable payment result: flag strings for frame, share and auth, a page url, and the product
 * shown along with its id.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;

public class PaySuccessModel implements Serializable {

    public String isframe;
    public String isshare;
    public String isauth;
    public String murl;
    public PdModel pdmap;
    public String pdid;
}
