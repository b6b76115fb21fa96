/*
 * Search result product that also serves as a MultiItemEntity list item. getInPrice chooses which
 * price to show and, as a side effect, sets isShowActive and texttag, so those two fields only
 * hold meaningful values after it has run. getSaleState folds stock and salecount into a status
 * code.
 */
package com.cyrofen.mkshop.model.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.util.StringUtil;

import java.io.Serializable;

public class SearchProductModel implements MultiItemEntity,Serializable{

    public int pdid;
    public String pdname;
    public String brid;
    public String brname;
    public String img1;
    public int stock;
    public int salecount;
    public String maxbdprice;
    public String minbdprice;
    public String ptisproduct;

    /**
     * Stays -1 until getInPrice assigns one of the PRICE_ constants.
     */
    public int isShowActive = -1;
    public static final int PRICE_ACTIVE = 1;
    public static final int PRICE_ENTER_GOOD = 2;
    public static final int PRICE_ZERO_SALE = 0;
    public String buystate;

    private double minshprice;
    private double grossprofit;
    public String maxpecent;// 最大提成
    public String cutflag;//该字段0：表示不降份，1：表示降价
    public String texttag;
    public String munit;

    public static final int BIG=1;
    public static final int SMALL=2;
    /**
     * Static, so one assignment switches the item type of every instance at once; getItemType
     * returns it.
     */
    public static int itemType = BIG;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Login status "1", or failing that buystate "142", shows minshprice labelled "活动价" with
     * PRICE_ACTIVE when cutflag is "1" and "进货价" with PRICE_ENTER_GOOD otherwise. Any other case
     * shows the parsed minbdprice labelled "零售价" with PRICE_ZERO_SALE. A null or non-numeric
     * minbdprice throws inside parseDouble, and the catch leaves the returned price empty.
     */
    public String getInPrice(){
        String price ="";
        if(GlobalModel.loginStatus(MyApplicationLike.context()).equals("1")){
            if(cutflag != null&&cutflag.equals("1")){
                isShowActive = PRICE_ACTIVE;
                texttag = "活动价";
            }else{
                isShowActive = PRICE_ENTER_GOOD;
                texttag = "进货价";
            }
            price = StringUtil.moneyFormat(minshprice);
        }else {
            if(buystate != null&&buystate.equals("142")){
                if(cutflag != null&&cutflag.equals("1")){
                    isShowActive = PRICE_ACTIVE;
                    texttag = "活动价";
                }else{
                    isShowActive = PRICE_ENTER_GOOD;
                    texttag = "进货价";
                }
                price = StringUtil.moneyFormat(minshprice);
            }else {
                isShowActive = PRICE_ZERO_SALE;
                texttag = "零售价";
                try {
                    price = StringUtil.moneyFormat(Double.parseDouble(minbdprice));
                }catch (Exception e){
                    // no valid retail price: show an empty price
                }
            }
        }
        return price;
    }

    public String getSaleState(){
        // Stock 0 with sales gives "0", stock 0 without sales gives "1", and any nonzero stock
        // gives "2"; for example, stock 0 and salecount 3 yield "0".
        return stock == 0&&salecount!=0?"0":(stock == 0&&salecount==0?"1":"2");
    }
}
