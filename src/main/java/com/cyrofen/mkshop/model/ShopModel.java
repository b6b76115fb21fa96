/*
 * Serializable shop profile whose public fields hold shop data, with helpers that turn those
 * fields into display text. getStatus maps the numeric spstate code to a status label, and
 * getSimpleName and getRefuseReason supply fallbacks for empty values. getPercentage scores how
 * many of eleven profile items are filled in and also writes that score into perfect, so perfect
 * is only current after that call.
 */
package com.cyrofen.mkshop.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ShopModel implements Serializable {
    //基本信息
    public int userid;
    public String spid;
    public String spstate;//账号状态  0：未完步骤 1：通过 2：待审 3：修改待审 4:禁用  5：未通过 6：修改未通过 7：未提交审核
    public String auditremark;//审核备注(被驳回的或未完成的 给的理由)
    public String spname;//商铺名称，
    public String spcompany;//公司名称（营业执照公司名称）
    public String spaddress;//商铺地址
    public String spareacode;//所在区
    public String spareaname;
    public String agareacode;//代理区域
    public String agareaname;
    public String agprovincecode;
    public String agprovincename;
    public String aginvitecode;//邀请码
    //公共资料
    public String spmobile;//店主手机号
    public String perfect;//信息完善百分比
    public String bossday;//法人身份证到期时间
    public String idimg;//法人身份证
    public String idimg1;//法人身份证
    public String idimg2;//委托人身份证
    public String splicense;//营业执照
    public String splicenseurl;
    public String spinvoice;//是否税票
    public String spcode;//联系人
    public String spcontact;//联系方式
    public String spregdate;//注册时间
    public String spauthdate;//认证日期
    public String doorimg;//门头照
    public String instoreimg;//进货单图
    public String authtype = null;
    public String sptype = null;//1平价 2品牌
    //品牌资质
    public String regdictcode;//注册时间
    public String password;///密码

    //零售个体
    public String userface;//头像
    public String sellarea;//经营地址
    public String sellyear;//	经营年限
    public String sellitem;//经营品类
    public Integer bednum;//	零售铺位数
    public Integer staffnum;//	店铺员工数量
    public String sellbd;//经营品牌

    /**
     * @return 注册 流程 状态 通过 审核中 冻结 不通过 待提交
     */
    public String getStatus() {
        // The array index matches the spstate code: codes 2 and 3 both show the under-review
        // label, and codes 5 and 6 both show the rejected label.
        String[] strings = new String[]{"", "审核通过", "审核中", "审核中", "冻洁", "审核未通过", "审核未通过", "未提交审核"};
        int index = 0;
        // A null or non-numeric spstate throws NumberFormatException, which is swallowed so index
        // stays 0 and the empty label is returned.
        try {
            index = Integer.parseInt(spstate);
        } catch (NumberFormatException ignore) {

        }
        return strings[index];
    }

    public String getSimpleName() {
        // Falls back to the shop id when the name is null or empty.
        return spname != null && !spname.isEmpty() ? spname : spid;
    }


    /**
     * @return 被拒绝的理由
     */
    public String getRefuseReason() {
        // A null or empty remark is shown as the placeholder "无".
        return TextUtils.isEmpty(auditremark) ? "无" : auditremark;
    }

    /**
     * 显示百分比
     */
    public int getPercentage() {
        float per = 0;
        // sptype counts as filled only when it is set and is not "2", so an empty or "2" value
        // adds nothing.
        if (!TextUtils.isEmpty(sptype) && !sptype.equals("2")) {
            per += 1;
        }
        if (!TextUtils.isEmpty(spaddress)) {
            per += 1;
        }

        if (!TextUtils.isEmpty(sellarea)) {
            per += 1;
        }
        if (!TextUtils.isEmpty(sellyear)) {
            per += 1;
        }
        if (!TextUtils.isEmpty(sellitem)) {
            per += 1;
        }
        if (!TextUtils.isEmpty(sellbd)) {
            per += 1;
        }
        // A count of zero is treated as not filled, the same as null.
        if (bednum != null && bednum != 0) per += 1;
        if (staffnum != null && staffnum != 0) per += 1;
        if (!TextUtils.isEmpty(bossday)) {
            per += 1;
        }
        if (!TextUtils.isEmpty(doorimg)) {
            per += 1;
        }
        if (!TextUtils.isEmpty(instoreimg)) {
            per += 1;
        }
        // US symbols force a '.' separator, so Float.parseFloat can read the formatted text
        // whatever the default locale is.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Rounds the fraction to two decimals, then scales it to a whole percent: all 11 items
        // give 11/11 = 1, formatted "1.00", so 100; no items give ".00", so 0.
        int a = (int) (Float.parseFloat(df.format(per / 11)) * 100);
        perfect = a + "";
        return a;
    }
}
