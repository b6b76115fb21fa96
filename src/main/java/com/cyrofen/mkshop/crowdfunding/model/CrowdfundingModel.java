/*
 * Groups HpPicModel entries with two lists of CrowdfundingProductModel; it carries data only, with
 * no logic.
 */
package com.cyrofen.mkshop.crowdfunding.model;

import com.cyrofen.mkshop.model.hpimprove.HpPicModel;

import java.util.ArrayList;

public class CrowdfundingModel {
	public ArrayList<HpPicModel> listLBT;//广告列表
	public ArrayList<CrowdfundingProductModel> recommendtoday;//今日推荐
	public ArrayList<CrowdfundingProductModel> popularityranking;//热门榜
}
