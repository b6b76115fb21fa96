/*
 * A favorited product entry that formats its price and sale state the same way as
 * BaseProductModel. The difference is that the purchase or activity price comes from the private
 * minshprice field. getInPrice sets isShowActive and texttag as side effects, so read those fields
 * only after calling it.
 */
package com.cyrofen.mkshop.model;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.util.StringUtil;

public class CollectProductModel {
    public static final int PRICE_ZERO_SALE = 0; // 零售
    public static final int PRICE_ACTIVE = 1; // 活动
    public static final int PRICE_ENTER_GOOD = 2; // 进货价

    public String pdname;
    public String pdbelongtype; // 商品属性 0：团购，1：活动，2：进货 ,3:have
    public double minbdprice;
    public int salecount;
    public int pdid;
    public String brname;
    public String istimeby; //0是时分组商品！非0不是
    public int stock;
    public String pdstate; //0:售完  1:待上架  2:售卖中
    public String buystate; //商品禁售标志 BrBdBuyStar :140：普通商品；141：禁租；142：禁售
    public int cid;
    public String img1;
    public boolean isCheck = false;
    public String cutflag; //进货价商品活动状态
    /**
     * Private with no accessor here, so it is read only through getInPrice.
     */
    private double minshprice; //进货价活动价
    public int isShowActive = -1; //是否显示活动文字

    public String texttag;//价格multi显示标签

    /**
     * When logged in, or when buystate is "142", shows minshprice. Otherwise it shows minbdprice
     * as the retail price, or an empty string if formatting throws. The label is the activity
     * price only when cutflag is "1".
     */
    public String getInPrice() {
        String inPrice;
        //没有登录
        if(!GlobalModel.loginStatus(MyApplicationLike.context()).equals("1")) {
            //商品禁售标志
            if(buystate!=null&&buystate.equals("142")) {
                //零售分单进货分单都有
                if("1".equals(cutflag)) {
                    isShowActive = 1;
                    texttag = "活动价";
                } else {
                    isShowActive = 2;
                    texttag = "进货价";
                }
                inPrice = StringUtil.moneyFormat(minshprice);
            } else {
                //零售分单
                isShowActive = 0;
                texttag = "零售价";
                inPrice = "";
                try {
                    inPrice = StringUtil.moneyFormat(minbdprice);
                } catch (Exception e) {

                }
            }
        } else { //登陆
            if(cutflag!=null&&cutflag.equals("1")) {
                isShowActive = 1;
                texttag = "活动价";
            } else {
                isShowActive = 2;
                texttag = "进货价";
            }
            inPrice = StringUtil.moneyFormat(minshprice);
        }

        return inPrice;
    }



    /**
     * Computed from stock and salecount, not read from pdstate. Stock 0 with salecount 3 gives
     * "0", both 0 give "1", and anything else gives "2".
     */
    public String getSaleState() {
        //售罄
        if(stock == 0 && salecount != 0) {
            return "0";
        //待上架
        } else if(stock == 0 && salecount == 0) {
            return "1";
        }
        //在售中
        return "2";
    }
}
