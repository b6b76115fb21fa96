/*
 * Order-confirmation data shared by subclasses: the final prices, postage, three lists of offered
 * promotions, and one chosen promotion per kind, each with a check flag. The getters sum the added
 * amounts and costs of the promotions that are both chosen and checked, and format totals as yuan
 * strings. updateDefaultSelect decides which kind starts checked. updateZfyl marks at most one
 * zfyls entry as checked, based on the price after any checked coupon.
 */
package com.cyrofen.mkshop.model;

import com.cyrofen.mkshop.util.NumberUtil;

import java.util.ArrayList;

/**
 * 确认订单公用Model
 */

public class ConfirmOrderBaseModel {
    public ArrayList<GiftPdInfoModel> giftPdInfo;
    public double finalprice;
    public double finaltotalprice;
    public int finalnum;
    public double finalposttag;
    //默认的地址
    public AddressModel defaultaddress;

    //单笔满赠
    public ArrayList<MarketingModel> zfyls = new ArrayList<>();
    public ArrayList<MarketingModel> coupons = new ArrayList<>();
    public ArrayList<MarketingModel> mjss = new ArrayList<>();

    public String issueaninvoice = "0";/*是否开发票,1是,0否*/
    public float postage;
    public String billName = "不开发票";//选择的具体发票
    public String profitrate;/*开票年利息*/
    public ArrayList<MarketingModel> myvoucherlist;//我的优惠券
    //choose
    public MarketingModel zfyl;
    public boolean isCheckZfyl;//是否选择单笔

    public MarketingModel coupon;
    public boolean isCheckCoupon;

    public MarketingModel mjs;
    public boolean isCheckMjs;

    /**
     * 计算金额
     * @return
     */
    public double getGiveMoneyValue() {
        // A promotion counts only when it is both non-null and checked. For example, mjs with
        // addamount 10 checked and a coupon with addamount 5 unchecked gives 10.
        double money = 0;
        if(mjs != null && isCheckMjs) {
            money = NumberUtil.add(money, mjs.getAddamount());
        }
        if(coupon != null && isCheckCoupon) {
            money = NumberUtil.add(money, coupon.getAddamount());
        }
        if(zfyl != null && isCheckZfyl) {
            money = NumberUtil.add(money, zfyl.getAddamount());
        }
        return money;
    }

    /**
     * Uses the same selection rule as getGiveMoneyValue, but sums each promotion's mcost, which
     * getAllTotalPrice subtracts.
     */
    public double getCouponMoneyValue() {
        double money = 0;
        if(mjs != null && isCheckMjs) {
            money = NumberUtil.add(money, mjs.getMcost());
        }
        if(coupon != null && isCheckCoupon) {
            money = NumberUtil.add(money, coupon.getMcost());
        }
        if(zfyl != null && isCheckZfyl) {
            money = NumberUtil.add(money, zfyl.getMcost());
        }
        return money;
    }

    /**
     * Returns finalprice minus the coupon's mcost when a coupon is chosen and checked, else
     * finalprice. For example, 100 with a checked coupon costing 20 gives 80. mjs is not taken
     * into account.
     */
    public double getSelectZfylValue() {
        return coupon != null ? (isCheckCoupon ? NumberUtil.sub(finalprice, coupon.getMcost()) : finalprice) : finalprice;
    }

    /**
     * Adds the gift counts of the chosen and checked promotions; counts 2 and 3 give 共5件，.
     */
    public String getGiveCount() {
        int count = 0;
        if(mjs != null && isCheckMjs) {
            count = count + mjs.getGiveTotleCount();
        }
        if(coupon != null && isCheckCoupon) {
            count = count + coupon.getGiveTotleCount();
        }
        if(zfyl != null && isCheckZfyl) {
            count = count + zfyl.getGiveTotleCount();
        }
        return String.format("共%d件，",count);
    }


    /**
     * Always two decimals with a plus sign, so 12.5 becomes +¥12.50.
     */
    public String getGiveMoney() {
        double money = getGiveMoneyValue();
        return String.format("+¥%.2f",money);
    }

    public String getCouponMoney() {
        double money = getCouponMoneyValue();
        return String.format("-¥%.2f",money);
    }

    /**
     * finalprice plus gift amounts, minus costs, plus postage. For example, 100 + 10 - 20 + 8
     * gives ¥98.00.
     */
    public String getAllTotalPrice() {
        double totalPrice = NumberUtil.add(finalprice, getGiveMoneyValue());
        totalPrice = NumberUtil.sub(totalPrice, getCouponMoneyValue());
        totalPrice = NumberUtil.add(totalPrice, postage);
        return String.format("¥%.2f",totalPrice);
    }

    /**
     * Like getAllTotalPrice, but starts from finaltotalprice and adds no postage.
     */
    public String getAllTotalPrice2() {
        double totalPrice = NumberUtil.add(finaltotalprice, getGiveMoneyValue());
        totalPrice = NumberUtil.sub(totalPrice, getCouponMoneyValue());
        return String.format("¥%.2f",totalPrice);
    }

    /**
     * Priority runs zfyls, then mjss, then coupons. The first non-empty list gets its flag set and
     * the other two flags are cleared. If all three lists are empty, the flags keep their earlier
     * values.
     */
    public void updateDefaultSelect() {
        if(zfyls.size()>0) {
            isCheckZfyl = true;
            isCheckCoupon = false;
            isCheckMjs= false;
        } else if(mjss.size()>0) {
            isCheckZfyl = false;
            isCheckCoupon = false;
            isCheckMjs= true;
        } else if(coupons.size()>0) {
            isCheckZfyl = false;
            isCheckCoupon = true;
            isCheckMjs= false;
        }
    }

    /**
     * Walks zfyls from the last entry to the first and checks only the first entry whose threshold
     * the getSelectZfylValue price reaches; every other entry is set to "0". For example,
     * thresholds 50, 100 and 200 with a price of 150 check the 100 entry. Only the checked strings
     * change, not zfyl or isCheckZfyl.
     */
    public void updateZfyl() {
        if(zfyls.size()>0) {
            boolean isHaveChecked = false;
            for(int i = zfyls.size()-1;i>=0;i--) {
                if(getSelectZfylValue()>=zfyls.get(i).getThreshold()) {
                    if(!isHaveChecked) {
                        zfyls.get(i).setChecked("1");
                        isHaveChecked = true;
                    } else {
                        zfyls.get(i).setChecked("0");
                    }
                } else {
                    zfyls.get(i).setChecked("0");
                }
            }
        }
    }
}
