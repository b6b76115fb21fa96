/*
 * Order-confirmation data plus the effective cart groups by brand; all promotion and total logic
 * is inherited.
 */
package com.cyrofen.mkshop.model;

import java.util.ArrayList;

public class ConfirmOrderModel extends ConfirmOrderBaseModel {

    public ArrayList<ShopCartBrandModel> effective;
}
