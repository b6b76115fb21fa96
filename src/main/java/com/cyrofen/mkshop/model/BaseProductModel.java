/*
 * Holds a product's catalog, stock and price fields and turns them into the price text shown to
 * the user. getInPrice picks the price from login state, the buystate flag and cutflag. As a side
 * effect it writes isShowActive and texttag, so callers read those two fields only after calling
 * it. getSaleState derives a sale-state code from stock and sales count.
 */
package com.cyrofen.mkshop.model;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.util.StringUtil;

/**
 * 产品基础信息model
 */

public class BaseProductModel {
    /**
     * These values are stored in isShowActive by getInPrice.
     */
    public static final int PRICE_ZERO_SALE = 0; // 零售
    public static final int PRICE_ACTIVE = 1; // 活动
    public static final int PRICE_ENTER_GOOD = 2; // 进货价

    public double shprice;
    public String brid;
    public String pddes;
    public int pdid;
    public String buystate; //商品禁售状态
    public String pdunit;
    public int salecount;
    public double prpdpointofit;
    public int gprrptsort;
    public String img1;
    public String ptisproduct; //0:已删除；1:未删除 云店商品是否可见
    public String cutflag; //进货商品活动价标志
    public String maxpecent;
    public String isactive; //标记活动进货商品是否属于该分组
    public double price;
    public String pdname;
    public double maxbdprice;
    public String rptimg;
    public String brname;
    public int rptsort;
    public int moq;
    public int stock;
    public double minbdprice;
    public int ptnum;
    public String url;
    public int iscol;
    public int profit;
    public String showtype;//0 减一个库存 1 不减库存
    public String istimeby;//0 不分时段（是分销或者售罄后转为非分销，商品不属于时段可进货分组，去除时间限制）
    public String rptname;
    public String rptcode;
    public int rptid;

    /**
     * Stays -1 until getInPrice runs; after that it is 0, 1 or 2, matching the constants above.
     */
    public int isShowActive = -1; //是否显示活动文字，或者是否显示的分类 参考 PRICE_ZERO_SALE,PRICE_ACTIVE,进货价

    /**
     * Written by getInPrice together with isShowActive.
     */
    public String texttag;//TextView显示标签

    @Override
    public String toString() {
        return "BaseProductModel{" +
                "maxbdprice=" + maxbdprice +
                ", prpdpointofit=" + prpdpointofit +
                ", brid='" + brid + '\'' +
                ", pddes='" + pddes + '\'' +
                ", minbdprice=" + minbdprice +
                ", iscol=" + iscol +
                ", pdname='" + pdname + '\'' +
                ", cutflag='" + cutflag + '\'' +
                ", url='" + url + '\'' +
                ", moq=" + moq +
                ", pdunit='" + pdunit + '\'' +
                ", brname='" + brname + '\'' +
                ", shprice=" + shprice +
                ", price=" + price +
                ", salecount=" + salecount +
                ", buystate='" + buystate + '\'' +
                ", ptisproduct='" + ptisproduct + '\'' +
                ", pdid=" + pdid +
                ", stock=" + stock +
                ", maxpecent='" + maxpecent + '\'' +
                ", img1='" + img1 + '\'' +
                '}';
    }

    /**
     * When logged in, or not logged in with buystate "142", returns shprice formatted, labelled as
     * the activity price if cutflag is "1" and as the purchase price otherwise. In every other
     * case it returns minbdprice as the retail price.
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
                inPrice = StringUtil.moneyFormat(shprice);
            } else {
                //零售分单
                isShowActive = 0;
                texttag = "零售价";
                // Preset to empty so that if formatting throws below, the method returns an empty
                // price string.
                inPrice = "";
                try {
                    inPrice = StringUtil.moneyFormat(minbdprice);
                } catch (Exception e) {

                }
            }
        } else { //登陆
            // A null cutflag takes the purchase-price label.
            if(cutflag!=null&&cutflag.equals("1")) {
                isShowActive = 1;
                texttag = "活动价";
            } else {
                isShowActive = 2;
                texttag = "进货价";
            }
            inPrice = StringUtil.moneyFormat(shprice);
        }

        return inPrice;
    }



    /**
     * Returns "0" when stock is 0 and salecount is nonzero, and "1" when both are 0. Any other
     * stock gives "2". For example, stock 0 with salecount 5 gives "0", and stock 3 gives "2"
     * whatever the sales.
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
