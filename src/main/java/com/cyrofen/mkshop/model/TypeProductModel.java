/*
 * Product entry of a category list, with a login-aware price picker and a sale-state code built
 * from stock and sales count.
 */
package com.cyrofen.mkshop.model;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.util.StringUtil;

/**
 * Describe: 分类列表下 产品实体
 */

public class TypeProductModel {
    /**
     * Values stored in isShowActive by getInPrice.
     */
    public static final int PRICE_ACTIVE = 1; //当前正在促销活动中的状态
    public static final int PRICE_ENTER_GOOD = 2; //未开始优价
    public static final int PRICE_ZERO_SALE = 0;//显示商城价

    public int pdid;
    public double minbdprice;
    public double maxbdprice;
    public String img1;
    public String brid;
    public String pdname;
    public double minshprice;
    public String minpecent;
    public String maxpecent;
    public String buystate;
    public String brname;
    public String cutflag;
    public int salecount;
    public int stock;

    public String texttag;
    public int isShowActive;

    public TypeProductModel() {
        // -1 means getInPrice has not run yet, so isShowActive and texttag are still unset.
        isShowActive = -1;
    }
    /**
     * Returns the formatted price and, as a side effect, sets isShowActive and texttag, so read
     * those only after calling it. A logged-out user sees minshprice only when buystate is "142";
     * otherwise the label is retail and minbdprice is shown. A logged-in user always gets
     * minshprice, labelled as the activity price when cutflag is "1" and as the purchase price
     * otherwise.
     */
    public String getInPrice() {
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
                value = StringUtil.moneyFormat(minshprice);
            } else {//未上架
                //显示多层级的商品零售价(最低的bdprice)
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
                value = StringUtil.moneyFormat(minshprice);
       }
        return value;
    }

    /**
     * Zero stock is split by sales count: stock 0 with salecount 5 gives "0", sold out; stock 0
     * with salecount 0 gives "1", not yet on sale; any nonzero stock gives "2", normal.
     */
    public String getSaleState(){
        String state = "0";
        if(stock == 0 && salecount != 0){
            state = "0";//已抢购完
        }else if(stock == 0 && salecount == 0){
            state = "1";//未开售
        }else{
            state = "2";//正常
        }
        return state;
    }

}
