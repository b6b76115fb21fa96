/*
 * Buy-panel state for one service product, with buyNum set by the user and starting at 1. add and
 * sub keep buyNum within the stock bounds, the enable getters use the same bounds, and the count
 * and total strings are rebuilt from buyNum on each call.
 */
package com.cyrofen.mkshop.joinandtrain.model;

import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.util.StringUtil;

import java.io.Serializable;

public class ServiceModel implements Serializable {

    public Integer cid;
    public String img1;
    public double spprice;
    public String pdunit;
    public int stock;
    public int pdid;
    public String phone;

    public int buyNum = 1;

    public String getImg() {
        return String.format("https://3.shop.example/downurl.json?key=%s", img1);
    }

    public String getPrice() {
        return StringUtil.moneyFormat(spprice);
    }

    public String getStock() {
        return "库存:" + stock;
    }

    public String getTotalCount() {
        return String.format("共%d%s", buyNum, pdunit);
    }

    public String getTotalPrice() {
        return StringUtil.moneyFormat(NumberUtil.multiply(spprice, buyNum));
    }

    /**
     * The decrement stops at 0, so buyNum can reach zero and getTotalPrice then formats a total of
     * 0.
     */
    public void sub() {
        if (buyNum > 0) {
            buyNum--;
        }
    }

    public boolean getSubEnable() {
        return buyNum > 0;
    }

    public boolean getAddEnable() {
        return buyNum < stock;
    }

    /**
     * With stock 3, buyNum goes from 1 to 2 to 3, and further calls do nothing. With stock 0,
     * buyNum stays at 1 and getAddEnable is false.
     */
    public void add() {
        if (buyNum < stock) {
            buyNum++;
        }
    }

    /**
     * A null cid and a cid of 0 both count as not collected.
     */
    public boolean isCollect() {
        return cid != null && cid != 0;
    }
}
