/*
 * Item for a multi-type article list, where getItemType returns the stored type so the adapter can
 * choose a layout. Each constructor fills either a single article or an advert list.
 */
package com.cyrofen.mkshop.college.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class ArticleCollegeModel implements MultiItemEntity {

    public int type;
    /**
     * Neither constructor sets articleList or advertList. They are only ever filled by direct
     * assignment.
     */
    public ArrayList<ArticleListInfo> articleList;
    public ArrayList<AdvertList> advertList;
    public ArticleListInfo articleData;
    public ArrayList<AdvertList> advertData;

    public ArticleCollegeModel(int type, ArticleListInfo articleData) {
        this.type = type;
        this.articleData = articleData;
    }

    /**
     * This constructor stores type, so getItemType returns the type that is passed.
     */
    public ArticleCollegeModel(int type, ArrayList<AdvertList> advertData) {
        this.type = type;
        this.advertData = advertData;
    }

    @Override
    public int getItemType() {
        return type;
    }


    public static class AdvertList {


        public String addetaild;
        public String adimgurl;
        public String adname;
        public String adurl;
    }
}
