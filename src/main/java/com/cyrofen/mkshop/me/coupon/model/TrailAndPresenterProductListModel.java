/*
 * Groups a list of product rows with a single add amount.
 */
package com.cyrofen.mkshop.me.coupon.model;

import java.util.List;

public class TrailAndPresenterProductListModel {
    public List<ProListModel> prolist;
    public float addamount;
}
