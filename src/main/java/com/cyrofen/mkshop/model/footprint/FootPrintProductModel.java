/*
 * Holds one browsed product record for a multi-type list, and every record reports view type 11.
 * getInPrice chooses between the private shprice and minbdprice using the loginStatus result,
 * buystate and cutflag. It stores the matching label in texttag and isShowActive, so those fields
 * stay at -1 and null until it runs. getSaleState derives a stock status string from stock and
 * salecount.
 */
package com.cyrofen.mkshop.model.footprint;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.util.StringUtil;

public class FootPrintProductModel implements MultiItemEntity {
    public String fid;
    public int userid;

    /**
     * 是否选中
     */
    public boolean isSelect = false;
    /**
     * 是否是分类类型
     */
    public String istimeby = "0";
    /**
     * 品牌编号
     */
    public String brid;
    /**
     * 产品ID
     */
    public String pdid;
    /**
     * 浏览时间
     */
    public String crdate;
    /**
     * 品牌名
     */
    public String brname;
    /**
     * 产品介绍
     */
    public String pddes;
    /**
     * 产品图
     */
    public String img1;
    /**
     * 产品状态
     */
    public String pdstate;
    /**
     * 采购状态
     */
    public String buystate;

    public String pdname;

    public String cutflag; //该品的活动标志

    public String pdbelongtype;

    /**
     * 该字段只用于首页（标识价格的显示类型）
     */
    public int isShowActive = -1;
    /**
     * 该字段只用于首页（动态改变商品小标签类型（活动价、进货价、零售价）
     */
    public String texttag;  //动态改变商品小标签类型（活动价、进货价、零售价）

    /**
     * 该品毛利润
     */
    public double profit;
    /**
     * 销售地(规格)
     */
    public String pdunit;
    /**
     * 最小起订量
     */
    public int moq;
    /**
     * 库存量
     */
    public int stock;
    /**
     * 月销量
     */
    public int salecount;
    /**
     * 品牌零售价
     */
    public double minbdprice;

    private double shprice;

    public static final int PRICE_ZERO_SALE = 0;
    public static final int PRICE_ACTIVE = 1;
    public static final int PRICE_ENTER_GOOD = 2;


    /**
     * Every record returns the same value 11; HpBaseHomePageModel.getItemType has no case that
     * yields 11.
     */
    @Override
    public int getItemType() {
        return 11;//这里返回的类型是自定义的商品ITEM类型
    }

    /**
     * 获取进货价
     * @return
     */
    public String getInPrice(){
        String priceStr = "";
        // With a status other than "1", buystate "142" shows shprice; any other buystate, null
        // included, shows minbdprice tagged as retail.
        if(!GlobalModel.loginStatus(MyApplicationLike.context()).equals("1")){ //登录状态不为1时，依据采购状态决定显示的价格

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
                // An exception from formatting is discarded, leaving the empty string as the
                // result.
                try {
                    priceStr = StringUtil.moneyFormat(minbdprice);
                }catch (Exception e){

                }
            }
        }else{
            // With status "1" buystate is ignored: cutflag "1" tags the activity price and
            // anything else tags the purchase price, both formatted from shprice.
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
     * 获取售卖状态
     */

    public String getSaleState(){
        // Stock 0 with salecount 3 gives "0", stock 0 with salecount 0 gives "1", and any nonzero
        // stock gives "2".
        if(stock == 0 && salecount != 0){
            return "0"; //售完
        }else if(stock == 0 && salecount == 0)
        {
            return "1";//展示
        }else
            return "2";
    }
}
