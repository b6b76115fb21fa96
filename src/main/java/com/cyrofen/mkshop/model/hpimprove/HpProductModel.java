/*
 * Holds one product card for the revised home page and derives its display values. getInPrice
 * picks either the private float shprice or minbdprice from the loginStatus result, buystate and
 * cutflag. It writes the matching label into texttag and isShowActive, which stay -1 and null
 * until it is called. isCol and getShowStatus turn integer fields into a boolean and a drawable
 * resource id.
 */
package com.cyrofen.mkshop.model.hpimprove;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.util.StringUtil;

/**
 * 首页改版的商品实体类
 */

public class HpProductModel {
    /**
     * brname : 28日4六7连住哈SG7十眼看起sn0
     * salecount : 660
     * stock : 9013
     * url : router:3:{i:0;i:1;i:1;i:0;i:2;i:10028;}
     * buystate : 141
     * img1 : upload/rptlogo/2019-04-23
     * pddes : 社会心理学大艰苦奋斗看待还是个开发
     * pdid : 10029
     * minbdprice : 1200
     * lmcount : 0
     */

    public String brname;
    public int salecount;
    public int iscol; //是否收藏
    public int stock;
    public String url;
    public String buystate;
    public String img1;
    public String pddes;
    public int pdid;
    public double minbdprice;
    public String prbdate; //上市时间
    public String predate; //预发货时间
    public String cutflag; //该品的活动标志
    public int lmcount;

    public String pdname;

    /**
     * 该字段只用于首页（标识价格的显示类型）
     */
    public int isShowActive = -1;
    /**
     * 该字段只用于首页（动态改变商品小标签类型（活动价、进货价、零售价）
     */
    public String texttag;  //动态改变商品小标签类型（活动价、进货价、零售价）

    public static final int PRICE_ZERO_SALE = 0;
    public static final int PRICE_ACTIVE = 1;
    public static final int PRICE_ENTER_GOOD = 2;

    private float shprice;
    public double maxbdprice;

    public boolean isCol() {
        // Only 1 counts as collected; 0 and any other value give false.
        return iscol == 1 ? true : false;//1:收藏 0：未收藏
    }

    /**
     * 获取进货价
     * @return
     */
    public String getInPrice(){
        String priceStr = "";
        if(!GlobalModel.loginStatus(MyApplicationLike.context()).equals("1")){ //登录状态不为1时，依据采购状态决定显示的价格

            // Unless the status is "1", buystate "142" shows shprice, and any other buystate, null
            // included, falls to minbdprice tagged as retail.
            if(buystate!=null&&buystate.equals("142")){
                if(cutflag!=null&&cutflag.equals("1")) {
                    isShowActive = PRICE_ACTIVE;
                    texttag = "活动价";
                }else{
                    isShowActive = PRICE_ENTER_GOOD;
                    texttag = "进货价";
                }
                priceStr = StringUtil.moneyFormat(shprice);
            }else{
                isShowActive = PRICE_ZERO_SALE;
                texttag = "零售价";
                // A formatting exception is discarded and the method returns the empty string.
                try {
                    priceStr = StringUtil.moneyFormat(minbdprice);
                }catch (Exception e){

                }
            }
        }else{
            if(cutflag!=null&&cutflag.equals("1")) {
                isShowActive = PRICE_ACTIVE;
                texttag = "活动价";
            }else{
                isShowActive = PRICE_ENTER_GOOD;
                texttag = "进货价";
            }
            priceStr = StringUtil.moneyFormat(shprice);
        }

        return priceStr;
    }

    /**
     * 售罄，展示，-1表示可以售卖
     * @return
     */
    public int getShowStatus(){
        int showValue = 0;
        // Returns a drawable resource id, not a status code. Stock 0 with salecount 8 gives the
        // sold-out icon, and stock 0 with salecount 0 gives the exhibiting icon. Any nonzero stock
        // gives -1.
        if(stock == 0 && salecount != 0){
            showValue = R.drawable.icon_small_sale_complete; //售完
        }else if(stock == 0 && salecount == 0)
        {
            showValue = R.mipmap.mk_exhibiting_good;//展示
        }else
            showValue = -1;
        return showValue;
    }
}
