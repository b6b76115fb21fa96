/*
 * Holds one home-page module. getItemType returns type unchanged, so a multi-item adapter picks
 * the module's layout straight from the server's number.
 */
package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页模块（旧版首页接口 /firstPage/a/index.json）
 */
public class HomePageModel implements MultiItemEntity {
    public int type;//1 轮播 2 分类 3 品牌 4 商品
    public String title;
    public String img;
    public String showtype;//0 小图 1 大图
    public List<HomePageChildModel> data;

    @Override
    public int getItemType() {
        return type;
    }
}
