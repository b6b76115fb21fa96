/*
 * Order preview returned by the checkout request: product, organisation, quantity and total.
 * getSpPrice labels the unit price per pdunit.
 */
package com.cyrofen.mkshop.joinandtrain.model;

import com.cyrofen.mkshop.util.StringUtil;

public class ServiceCheckOrderModel {

    public String img1;
    public double spprice;
    public String pdname;
    public String pddes;
    public String orgname;
    public int pdnum;
    public double totamount;
    public String pdunit;

    public String getSpPrice(){
        return String.format("单价:%s/%s", StringUtil.moneyFormat(spprice), pdunit);
    }

}
