/*
 * Holds a product entry for a quick listing and chooses which price to show. getInPrice reads the
 * login status from GlobalModel and, as a side effect, sets texttag and isShowActive to match the
 * chosen price, so those fields are meaningful only after it runs.
 */
package com.cyrofen.mkshop.model;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.util.StringUtil;

public class QuickProductModel {
    public String pdid;
    public String buystate;
    public String istimeby = "0";

    public double minbdprice;
    public double maxbdprice;

    public int stock;
    public int salecount;
    public String pdstate;

    public String pdname;

    public String texttag;
    public String brname;

    public String cutflag;
    public int isShowActive=-1;//价格类型，见 PRICE_*
    private double shprice;

    public String img1;//图片

    public String detaildate;

    public static final int PRICE_ZERO_SALE = 0;
    public static final int PRICE_ACTIVE = 1;
    public static final int PRICE_ENTER_GOOD = 2;


    public String getInPrice() {
        String price = "";
        // When login status is not "1", only buystate "142" shows shprice, labelled as activity or
        // purchase price by cutflag; otherwise the retail minbdprice is shown with
        // PRICE_ZERO_SALE.
        if (!GlobalModel.loginStatus(MyApplicationLike.context()).equals("1")) {
            if (buystate != null && buystate.equals("142")) {
                if ("1".equals(cutflag)) {
                    isShowActive = PRICE_ACTIVE;
                    texttag = "活动价";
                } else {
                    //进货价
                    isShowActive = PRICE_ENTER_GOOD;
                    texttag = "进货价";
                }
                price = StringUtil.moneyFormat(shprice);
            } else {
                isShowActive = PRICE_ZERO_SALE;
                texttag = "零售价";
                try {
                    price = StringUtil.moneyFormat(minbdprice);
                } catch (Exception e) {

                }
            }
        } else {
            //登录
            if (cutflag != null && cutflag.equals("1")) {
                isShowActive = PRICE_ACTIVE;
                texttag = "活动价";
            } else {
                //进货价
                isShowActive = PRICE_ENTER_GOOD;
                texttag = "进货价";
            }
            // In the login-status "1" branch shprice is shown whichever label cutflag chose.
            price = StringUtil.moneyFormat(shprice);
        }
        return price;
    }

    public String getSaleState() {
        // Same stock and salecount coding as ProductModel.getSaleState.
        String style = "";
        if (stock == 0 && salecount != 0) {
            style = "0";
        } else if (stock == 0 && salecount == 0) {
            style = "1";
        } else {
            style = "2";
        }
        return style;
    }
}
