/*
 * Serializable product with a list of sub-products, whose checked entries feed the order. From the
 * checked sub-products it builds a SKU key string and a summed price, while stock is the minimum
 * over all of them. getMoneyString masks the price when the login status is "-1".
 */
package com.cyrofen.mkshop.order.MatchCoubo;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class MatchCouboModel implements Serializable {

    public int pdid;
    public double shprice;
    public String img1;
    public int moq;
    public String pdtype;
    public String pdname;
    public List<SubproductBean> subproduct;

    /**
     * Joins "skuid:isfree" for each checked sub-product with commas: checked skuid 5 with isfree
     * "0" and skuid 7 with isfree "1" give "5:0,7:1". With none checked it returns "".
     */
    public String getSubskuid() {
        StringBuilder s = new StringBuilder();
        for (SubproductBean model : subproduct) {
            if (model.ischeck) {
                s.append(model.skuid + ":" + model.isfree);
                s.append(",");
            }
        }
        // Only strips the trailing comma when at least one pair was appended, so an empty result
        // stays empty.
        if (s.length() > 0)
            s.deleteCharAt(s.length() - 1);
        return s.toString();
    }

    /**
     * Sums subprice of checked sub-products through NumberUtil.add, starting at 0, so it returns 0
     * when nothing is checked.
     */
    public double getMoney() {
        double zsPrice = 0;
        for (SubproductBean subModel : subproduct) {
            if (subModel.ischeck) {
                zsPrice = NumberUtil.add(zsPrice, subModel.subprice);
            }
        }
        return zsPrice;
    }
    public String getMoneyString() {
        String result;
        // Status "-1" shows a masked price. Every other status formats the real total.
        switch (GlobalModel.loginStatus(MyApplicationLike.context())) {
            case "-1":
                result = "¥***";
                break;
            default:
                result = StringUtil.moneyFormat(getMoney());
        }
        return result;


    }

    /**
     * Minimum stock across every sub-product, checked or not: stocks 8, 3, 5 give 3. The first
     * entry seeds the minimum, and an empty list returns 0.
     */
    public int getStock() {
        int stock = 0;
        for (int i = 0; i < subproduct.size(); i++
                ) {
            if (i == 0) {
                stock = subproduct.get(i).stock;
            } else {
                if (subproduct.get(i).stock < stock) {
                    stock = subproduct.get(i).stock;
                }
            }

        }

        return stock;

    }

    public static class SubproductBean implements Serializable {

        public String subimg1;
        public String subpdid;
        public String psvalue;
        public double subprice;
        public double price;
        public String subname;
        public String isfree;
        /**
         * A new bean starts checked, so it counts toward the SKU string and the price until
         * unchecked.
         */
        public boolean ischeck = true;
        public int skuid;
        public String psfname;
        public String psvalue2;
        public int submoq;
        public String psfname2;
        public int stock;

        /**
         * Builds "psfname:psvalue;psfname2:psvalue2", for example "Color:Red;Size:L". A part is
         * skipped when its name is null or empty, so only a second part yields a leading ";".
         */
        public String getSku() {
            String value = "";
            if (psfname != null && !psfname.isEmpty()) {
                value += psfname+ ":" + psvalue;
            }

            if (psfname2 != null && !psfname2.isEmpty()) {
                value += ";" + psfname2+ ":" + psvalue2;
            }
            return value;
        }
        /**
         * Difference price minus subprice, via NumberUtil.sub.
         */
        public double getProfit(){
            return NumberUtil.sub(price,subprice);
        }
        public String getPrice() {
            return StringUtil.moneyFormat(subprice);
        }

        public String getDefaultPrice() {
            return StringUtil.moneyFormat(price);
        }
    }
}
