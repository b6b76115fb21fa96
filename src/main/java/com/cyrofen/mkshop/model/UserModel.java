package com.cyrofen.mkshop.model;

import java.io.Serializable;

/**
 * Serializable logged-in user profile, including agent contact details and the user's shop profile
 * in glShop, which is also Serializable.
 */
public class UserModel implements Serializable {
    public String userid;
    public String thrState;//品牌账号
    public String devid;
    public String thrid;
    public String username;//登陆用户名
    public String name;//登陆用户名
    public String realname;
    public String userface;
    public int appid;
    public String appname;
    public ShopModel glShop;//零售店资料

    public int dcxlevel;//等级 成长值 转换成数字
    // 代理商信息
    public String agname;
    public String agmobile;

    public String agcontact;
    public String agtelphone;
    public String agmail;

    public String getUserface() {
        // A null or empty userface is replaced by a fixed placeholder URL, so callers never get
        // null or an empty string.
        return userface == null ? "http://test.com" : userface.isEmpty() ? "http://test.com" : userface;
    }
}
