/*
 * Receipt confirmation result: a product list and the points amount as a string.
 */
package com.cyrofen.mkshop.model;

import java.util.List;

public class ConfirmReceiptModel {
    public List<TjspModel> pds;
    public String points;//积分数量
}
