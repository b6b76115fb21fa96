/*
 * Holds one points record: its date, a grant-or-spend type, the code of the source activity and
 * the amount. getPoints adds a sign to the amount based on type, and getmType builds the
 * description from both codes.
 */
package com.cyrofen.mkshop.me.integrate;

public class IntegrateDetailModel {
    public String pfdate;//时间
    public String type;//	记录的类型，1：送积分，2：消耗积分
    public String mtype;//	积分来源的活动类型
    public int points;//	积分

    public String getPoints() {
        String point = "";
        // Type "1" gives "+points" and "2" gives "-points", so 30 becomes "+30"; any other type
        // returns an empty string.
        switch (type){
            case "1":
                point = String.format("+%d", points);
                break;
            case "2":
                point = String.format("-%d", points);
                break;
        }
        return point;
    }

    //按活动类型和送/消耗拼出说明文字
    public String getmType() {
        String des = "";
        String point1 = "";
        // The verb is chosen from type and then placed into the template picked by mtype. An
        // unknown type leaves the verb empty, and an unknown mtype returns an empty string.
        switch (type){
            case "1":
                point1 = "送";
                break;
            case "2":
                point1 = "消耗";
                break;
        }

        // Codes run from "0" to "18"; for example, type "2" with mtype "8" fills the sign-in
        // template with the spend verb.
        switch (mtype){
            case "0":
                des = String.format("注册有礼活动%s积分", point1);
                break;
            case "1":
                des = String.format("认证有礼活动%s积分", point1);
                break;
            case "2":
                des = String.format("完善信息活动%s积分", point1);
                break;
            case "3":
                des = String.format("支付有礼活动%s积分", point1);
                break;
            case "4":
                des = String.format("满减送活动%s积分", point1);
                break;
            case "5":
                des = String.format("试用活动%s积分", point1);
                break;
            // Codes 6 and 7 share the same shopping text.
            case "6":
            case "7":
                des = String.format("购物%s积分", point1);
                break;
            case "8":
                des = String.format("签到%s积分", point1);
                break;
            case "9":
                des = String.format("抽奖%s积分", point1);
                break;
            case "10":
                des = String.format("优惠券%s积分", point1);
                break;
            case "11":
                des = String.format("福利宝%s积分", point1);
                break;
            case "12":
                des = String.format("累计消费次数%s积分", point1);
                break;
            case "13":
                des = String.format("好评%s积分", point1);
                break;
            case "14":
                des = String.format("认证多期送%s积分", point1);
                break;
            case "15":
                des = String.format("首单多期送%s积分", point1);
                break;
            case "16":
                des = String.format("觅客学院阅读%s积分", point1);
                break;
            // Codes 16 and 17 produce identical text.
            case "17":
                des = String.format("觅客学院阅读%s积分", point1);
                break;
            case "18":
                des = String.format("商品分享送%s积分", point1);
                break;
        }
        return des;
    }
}
