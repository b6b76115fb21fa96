package com.cyrofen.mkshop.model.homepage;

/**
 * 轮播图的数据集合
 */

public class HomePageConverBanner extends BaseHomePageModel{
}
