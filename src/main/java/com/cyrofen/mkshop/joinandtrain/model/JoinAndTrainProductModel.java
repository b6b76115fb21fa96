/*
 * Product record for the service catalogue: images, price tiers, stock, sales and view counts,
 * unit, certificate and the ischeck selection flag. getInPrice hides the price unless login allows
 * it, and cid holds the collection id.
 */
package com.cyrofen.mkshop.joinandtrain.model;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.util.StringUtil;

public class JoinAndTrainProductModel {

    /**
     * Local selection state, false until the UI sets it, and never part of any request shown here.
     */
    public boolean ischeck = false;

    public String img1;
    public String img2;
    public String img3;
    public String img4;
    public String img5;
    public String img6;
    public double spprice;
    public String pddetail;
    public String pdname;
    public String pdid;
    public String pdcode;
    public double agprice;
    public double pfprice;
    public double bdprice;
    public String pdremark;
    public String orgname;
    public int stock;
    public String pdstate;
    public String pdbuilddate;
    public String pdshedata;
    public String edate;
    public int salecount;
    public int viewcount;
    public String pddes;
    public String pdtype;
    public int pdmoq;
    public String pdunit;

    public String pdcertificate;

    public String bdname;

    /**
     * Only the login status "-1" gets the masked price. Any other status falls to the default and
     * shows spprice through StringUtil.moneyFormat.
     */
    public String getInPrice() {
        switch (GlobalModel.loginStatus(MyApplicationLike.context())) {
            case "-1":
                return "¥***";
            default:
                return StringUtil.moneyFormat(spprice);
        }
    }

    public Integer cid;

}
