package com.cyrofen.mkshop.crowdfunding.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Crowdfunding product card data; isCheck holds local multi-select state, not server data.
 */
public class CrowdfundingProductModel {

	public String scfid;
	public String scfname;//产品名称
	public int pdid;//产品ID
	public String scfimg;//Y   封面
	public String scfimg2;//Y   封面
	public String scfdesc;//     描述
	public String scfsdate;//没有时分则认为是0点，与EDATE间隔不能超过一天
	public String scfedate;//没有时分则认为是23点59分，与SDATE间隔不能超过一天
	public String scfdetail;//     详细
	public int scfmax;//     准备数
	public int scfmin;//     目标数
	public int scfcount;
	public int scfbuyuser; //已购人数
	public int scfsalecount;//实卖份数(可能位空)
	public int scfshowcount;//虚假份数(若填写,数字增加;显示时前面加+)
	public int scfshowbuyuser;//虚假人次(若填写,数字增加;显示时前面加+)
	public float max_shprice;//区间价价格 用SKU表下最大价格，
	public float min_shprice;//用SKU表下最小价格
	public float percent;//=已关注人数/目标数
	public double scfscale;//    回报比例
	public String scfexcess;//    超额分配比例
	public String scfstopdate;//
	public int scfstopuserid;//Y    停止USERID
	public String scfstopreason;//    停止REASON
	public Object scfreledate; // 放款日期
	public String scfstate;//	1	1&3.数字型四位字符串或INT，每位代表一种状态  达标数=CFMIN*CFSCALE
//	0	正常
//	1	达标（CFCOUNT＞= CFMIN* CFSCALE）
//	2	停止（人为停止）
//	3	过期-到期未达标（CFEDATE >＝系统时间 CFCOUNT＜CFMIN * CFSCALE）
//	4	过期到期达标（CFEDATE >＝系统时间 CFCOUNT＞= CFCOUNT * CFSCALE）
//	2&4.字符串或INT，每位代表一种拨款、认定状态
//	0	未放款、未认定（CFRELEDATE＜＝系统时间且为过期到期达标状态时，APP显示“认定中”）
//	4	未放款审核中（CFRELEDATE＜＝系统时间且为过期到期达标状态时，APP显示“认定中”）
//	1	未放款、已认定（CFRELEDATE＞系统时间时，APP显示“未放款”）
//	4	不显示
//	5	已放款（CFRELEDATE＞系统时间时，APP显示“拨款”）
//	6	不显示
	public String scfbdate;//    添加日期
	public Object scfremark;//    修改备注
	public int cid;    //    分类ID
	public int userid; //    操作员




	public boolean isCheck; //多选状态

	/**
	 * Shows the lowest SKU price, e.g. 12.5 becomes "¥12.50起".
	 */
	public String getPrice(){
		return String.format("¥%.2f起",this.min_shprice);
	}

	/**
	 * Sold and shown counts are added together, e.g. 40 sold plus 10 shown displays 50 pieces.
	 */
	public String getSupport(){
		int supportcount = (this.scfsalecount+this.scfshowcount);
		int supportuser = (this.scfbuyuser+this.scfshowbuyuser);

		return String.format("已筹:%d件 | %d人支持",supportcount,supportuser);
	}

	/**
	 * percent is stored as a fraction and truncated toward zero, e.g. 0.456 gives 45.
	 */
	public int getPercent(){
		return (int)(percent * 100);
	}
	public String url(){
		return "cyrofen://zcdetail?scfid="+scfid+"&pdid=" + pdid;
	}

	/**
	 * Integer division: 9999 shows as "9999件", 25000 shows as "2万件", and the remainder is dropped.
	 */
	public String getTarget(){
		return (this.scfcount / 10000) == 0? this.scfcount + "件" : this.scfcount / 10000 + "万件";
	}

	/**
	 * Expects scfsdate as yyyy-MM-dd, e.g. "2020-03-05" gives "03.05上线". A parse failure falls
	 * back to a fixed label. A null scfsdate is not a ParseException and is not caught here.
	 */
	public String getStart(){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date dt = null;
		try {
			dt = df.parse(this.scfsdate);
			SimpleDateFormat df2 = new SimpleDateFormat("MM.dd");
			return df2.format(dt) + "上线";
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return "12.31上线";
	}
}
