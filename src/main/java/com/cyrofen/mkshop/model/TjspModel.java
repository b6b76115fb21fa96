/*
 * Recommended-product entry whose getPrice picks which price to show from the login status,
 * listing state and activity flag.
 */
package com.cyrofen.mkshop.model;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.util.StringUtil;

public class TjspModel {
    /**
     * Values stored in isShowActive by getPrice.
     */
    public static final int PRICE_ACTIVE = 1; //当前正在促销活动中的状态
    public static final int PRICE_ENTER_GOOD = 2; //未开始优价
    public static final int PRICE_ZERO_SALE = 0;//显示商城价
    public String pdcode;
    public String pdname;
    public double maxbdprice;
    public double minbdprice;
    public String pddes;
    public String img1;
    public double shprice;
    public int pdid;
    public String buystate;
    public String cutflag;

    public String texttag;

    public TjspModel() {
        // -1 means no price mode yet; isShowActive and texttag are only filled in after getPrice
        // has run.
        isShowActive = -1;
    }

    /**
     * Returns the formatted price and, as a side effect, sets isShowActive and texttag. A user who
     * is not logged in only sees shprice when buystate is "142"; otherwise the retail label and
     * minbdprice are used. For example, logged out with buystate "100" gives PRICE_ZERO_SALE and
     * "零售价". A logged-in user always gets shprice, with the activity label when cutflag is "1".
     */
    public String getPrice() {
        String value = "";
        if (!GlobalModel.loginStatus(MyApplicationLike.context()).equals("1")) {//未登录状态
            if (buystate != null && buystate.equals("142")) {//已上架
                if (cutflag != null && cutflag.equals("1")) {//显示活动价
                    isShowActive = PRICE_ACTIVE;
                    texttag = "活动价";
                } else {//显示进货价
                    isShowActive = PRICE_ENTER_GOOD;
                    texttag = "进货价";
                }
                value = StringUtil.moneyFormat(shprice);
            } else {//未上架
                isShowActive = PRICE_ZERO_SALE;
                texttag = "零售价";
                try {
                    value = StringUtil.moneyFormat(minbdprice);
                } catch (Exception e) {
                    value = "";
                }
            }
        } else {//已登录
                if (cutflag!=null&&cutflag.equals("1")) {//显示活动价
                    isShowActive = PRICE_ACTIVE;
                    texttag = "活动价";
                } else {//显示进货价
                    isShowActive = PRICE_ENTER_GOOD;
                    texttag = "进货价";
                }
                value = StringUtil.moneyFormat(shprice);
          }
        return value;
    }

    public int isShowActive;
}
