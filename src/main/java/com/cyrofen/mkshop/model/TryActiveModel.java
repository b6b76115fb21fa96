/*
 * Trial-product activity entry whose getters build display text, image and deep-link URLs, and
 * login-gated prices from the raw fields. Any price-like getter shows the real value only when the
 * login status is "1"; every other status gets a mask or an empty string.
 */
package com.cyrofen.mkshop.model;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.util.StringUtil;

public class TryActiveModel {

    /**
     * addamount : 加价金额, 返回的是double值
     */

    private double addamount;

    public String getMiddleShow(){
        // Quota comes first and sign-ups second: vcount 50 and trycount 12 give "限额50名|12人已报名".
        return String.format("限额%d名|%d人已报名", vcount, trycount);
    }

    public String getImgUrl(){
        // mpic2 is appended as-is as the key query value.
        return "https://img.shop.example/downurl.json?key="+mpic2;
    }

    public String getDetailUrl(){
        return "cyrofen://trialproductdetail?mid="+mid;
    }

    public String getTitle(){
        return mname;
    }

    public String getTime(){
        return "申请时间: "+mdate;
    }

    public String mend;
    public String mdate;
    public String mname;
    public String mid;
    public String isflag;
    public String isactive;
    public String showtype;//单位
    public int trycount;
    public int vcount;
    public String showmoney;//金额显示
    public String mpic2;
    public String mpic;

    /**
     * Only login status "1" shows the formatted addamount; "-1" and any other status get the
     * masked "¥***".
     */
    public String getMoney(){
        String money = "";
        switch (GlobalModel.loginStatus(MyApplicationLike.context())){
            case "-1":
                money = "¥***";
                break;
            case "1":
                money = StringUtil.moneyFormat(addamount);
                break;
            default:
                money = "¥***";
                break;
        }
        return money;
    }//加价金额

    public String getShowMiddle() {
        // Joins the raw value and unit with no login masking, so a null part appears as the text
        // "null".
        return showmoney + showtype;
    }//达人报价+达人价值
    public String getShowmoney() {
        String showmoneyBrand = "";
        switch (GlobalModel.loginStatus(MyApplicationLike.context())){
            case "-1":
                showmoneyBrand = "¥***";
                break;
            case "1":
                showmoneyBrand = showmoney;
                break;
            default:
                showmoneyBrand = "¥***";
                break;
        }
        return showmoneyBrand;
    }//达人报价
    /**
     * Logged-out users get an empty unit, so the unit vanishes together with the masked amount.
     */
    public String getShowtype() {
        String showTypeBrand = "";
        switch (GlobalModel.loginStatus(MyApplicationLike.context())){
            case "-1":
                showTypeBrand = "";
                break;
            case "1":
                showTypeBrand = showtype;
                break;
            default:
                showTypeBrand = "";
                break;
        }
        return showTypeBrand;
    }//达人单位显示

    /**
     * Requires isactive to be non-null; "0" means the user can still apply, and any other value
     * means already applied.
     */
    public String getIsactive() {
        return isactive.equals("0")?"申请试用":"已申请";
    }

    public boolean isEnable(){
        return isactive.equals("0")?true:false;
    }

    /**
     * Returns two lines of footer text chosen by isflag; an unrecognised isflag leaves both
     * entries null. isflag must be non-null, since switching on a null String throws.
     */
    public String[] getBottom(){
        String[] info = new String[2];
        switch (isflag){
            case "1":
                info[0] = String.format("结果将于%s后公布",mend);
                info[1] = "";
                break;
            case "2":
                info[0] = "恭喜您申请成功！";
                info[1] = "试用券已发放，前去查看>>";
                break;
            case "3":
                info[0] = "很遗憾，您未获得试用资格！";
                info[1] = "";
                break;
            default:
                break;
        }
        return info;
    }

    public String bottomRight2Url(){
        // Only isflag "2", a successful application, links to the coupon list; every other value
        // gets the bare scheme link.
        return isflag.equals("2")?"cyrofen://coupons?couponstype=2":"cyrofen://";
    }

}
