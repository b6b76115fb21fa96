/*
 * Serializable record of one user coupon, with getters that turn the float amounts into display
 * text: whole numbers print without decimals, others with two. getAddAmount prefers the gift
 * amount, then postage, then a free label. getStyle1 builds a save-and-threshold sentence, or a
 * no-coupon label when uvid is empty.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;

public class CouponModel implements Serializable{
    public String userid;
    public String uvid;
    public String vname;
    public String fpostage;
    public String sinmul;
    public String mdetailid;
    public String orderid;
    public String vctype;
    public String vid;
    public String mid;
    public String vgettime; //领取时间
    public String vusetime; //使用时间
    public String vremark; //使用条件 (0:无门槛  1:优惠券门槛)
    public float vcost; //优惠券面值 (单位:元) (当 为优惠券时代表优惠券面值,当为代金券时代表优惠总价)
    public float vmoney; //优惠券门槛面值
    public String vstart; //优惠券有效时间起
    public String vend; //优惠券有效结束时间
    public String vtype;//0:电子商务优惠券  1:金额优惠券  2:代金券    3:邮费券
    public float addamount;//满赠金额
    public float postage;
    public String vpdtype; // 优惠券使用商品类型 (0:全部商品, 1:零售, 2:进货, 3:团购, 4:活动, 5:特价, 6:热卖)
    public String vstate;

    /**
     * Whole-number check by int cast: 20.0 gives 20, and 19.9 gives 19.90.
     */
    public String getVcost() {
        String vcostS;
        if(vcost == (int)vcost) {
            vcostS = String.format("%d", (int)vcost);
        } else {
            vcostS = String.format("%.2f", vcost);
        }
        return vcostS;
    }

    /**
     * A nonzero addamount wins, and postage is used only when addamount is 0; both 0 give 免费. For
     * example, addamount 0 with postage 6.5 gives 6.50.
     */
    public String getAddAmount() {
        String str;
        if(addamount!=0) {
            if(addamount == (int) addamount) {
                str = String.format("%d", (int) addamount);
            } else {
                str = String.format("%.2f", addamount);
            }
        } else if(postage!=0) {
            if(postage == (int) postage) {
                str = String.format("%d", (int) postage);
            } else {
                str = String.format("%.2f", postage); 
            }
        } else {
            str = "免费";
        }
        return str;
    }


    public String getVmoney() {
        String vmoneyS;
        if(vmoney == (int)vmoney) {
            vmoneyS = String.format("%d", (int)vmoney);
        } else {
            vmoneyS = String.format("%.2f", vmoney);
        }
        return vmoneyS;
    }

    //获取优惠券可使用范围说明
    public String getStyle1() {
        String temp = "";
        // An empty uvid yields the no-coupon label. A null uvid throws on isEmpty.
        if(!uvid.isEmpty()) {
            String vcostS;
            if(vcost == (int)vcost) {
                vcostS = String.format("%d", (int)vcost);
            } else {
                vcostS = String.format("%.2f", vcost);
            }

            String vmoneyS;
            if(vmoney == (int)vmoney) {
                vmoneyS = String.format("%d", (int)vmoney);
            } else {
                vmoneyS = String.format("%.2f", vmoney);
            }
            // For example, vcost 10 and vmoney 99 give 省10元:满99元减10元.
            temp = "省"+vcostS+"元:满"+vmoneyS+"元减"+vcostS+"元";
        } else {
            temp = "不使用优惠券";
        }

        return temp;
    }
}
