/*
 * Holds one product's fields for brand listings and turns them into display strings. getInPrice
 * picks which price to show from the loginStatus result, buystate and cutflag. As a side effect it
 * writes isShowActive and texttag, so those two fields keep their -1 and null defaults until
 * getInPrice has run. getSaleState and getMaxpecent derive short status and profit strings without
 * changing any field.
 */
package com.cyrofen.mkshop.model.brand;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.util.StringUtil;

public class BrandProductModel {
    public int pdid;//商品编号
    public String pdname;//商品名称
    public String pdstate; //商品状态

    /**
     * 商品库存
     */
    public int stock;
    /**
     * 商品图
     */
    public String img1;
    /**
     * 商品毛利润
     */
    public String maxpecent;
    public double grossprofit;

    public double price;//单价

    public double minshprice;//最小店铺进货价

    public double minbdprice;

    public double maxbdprice;

    /**
     * These are the values getInPrice writes into isShowActive: 0 shows the retail price
     * minbdprice, while 1 and 2 both show minshprice, tagged as the activity price or the purchase
     * price.
     */
    public static final int PRICE_ZERO_SALE = 0;
    public static final int PRICE_ACTIVE = 1;
    public static final int PRICE_ENTER_GOOD = 2;


    /**
     * 该字段只用于首页（标识价格的显示类型）
     */
    public int isShowActive = -1;
    /**
     * 该字段只用于首页（动态改变商品小标签类型（活动价、进货价、零售价）
     */
    public String texttag;  //动态改变商品小标签类型（活动价、进货价、零售价）

    public String buystate;//采购状态

    public String cutflag;//活动标志

    /**
     * 商品月销量
     */
    public int salecount;
    /**
     * 获取售卖状态
     */

    public String getSaleState(){
        // Stock is checked before sales, so stock 0 with salecount 5 gives "0" and stock 0 with
        // salecount 0 gives "1"; any nonzero stock, negative included, gives "2".
        if(stock == 0 && salecount != 0){
            return "0"; //售完
        }else if(stock == 0 && salecount == 0)
        {
            return "1";//展示
        }else
            return "2";
    }

    /**
     * 获取进货价
     * @return
     */
    public String getInPrice(){
        String priceStr = "";
        // Only a status of exactly "1" skips the buystate check. Otherwise buystate "142" leads to
        // minshprice, and any other buystate, null included, falls to the retail price.
        if(!GlobalModel.loginStatus(MyApplicationLike.context()).equals("1")){ //登录状态不为1时，依据采购状态决定显示的价格

            if(buystate!=null&&buystate.equals("142")){             //buystate字段等于142时，显示活动价或进货价
                if(cutflag!=null&&cutflag.equals("1")) {            //cutflag字段等于1，即活动，执行以下代码
                    isShowActive = PRICE_ACTIVE;                    //isShowActive的值换成1，即活动价
                    texttag = "活动价";                               //活动价对应的文本
                }else{
                    isShowActive = PRICE_ENTER_GOOD;                //isShowActive的值换成2，即进货价
                    texttag = "进货价";                               //进货价对应的文本
                }
                priceStr = StringUtil.moneyFormat(minshprice);      //商品价格的显示文本格式
            }else{
                isShowActive = PRICE_ZERO_SALE;                     //isShowActive的值换成0，即零售价
                texttag = "零售价";                                 //零售价对应的文本
                // If formatting throws, the exception is discarded and the method returns the
                // empty string set at the start.
                try {
                    priceStr = StringUtil.moneyFormat(minbdprice);  //商品价格的显示文本格式
                }catch (Exception e){

                }
            }
        }else{
            if(cutflag!=null&&cutflag.equals("1")) {                //cutflag字段等于1,即活动，执行以下代码
                isShowActive = PRICE_ACTIVE;                        //isShowActive的值换成1，即活动价
                texttag = "活动价";                                   //活动价对应的文本
            }else{
                isShowActive = PRICE_ENTER_GOOD;                    //isShowActive的值换成2，即进货价
                texttag = "进货价";                                   //进货价对应的文本
            }
            priceStr = StringUtil.moneyFormat(minshprice);          //商品价格的显示文本格式
        }
        return priceStr;
    }

    /**
     * 获取利润
     * @return
     */
    public String getMaxpecent(){
        String priceStr = "";
        // Only "1" shows the profit, e.g. maxpecent "15%" gives "利:15%"; "-1" and every other
        // status give "***".
        switch (GlobalModel.loginStatus(MyApplicationLike.context())){
            case "1":priceStr = "利:"+maxpecent;break;
            case "-1":priceStr = "***";break;
            default:priceStr = "***";break;
        }
        return priceStr;
    }
}
