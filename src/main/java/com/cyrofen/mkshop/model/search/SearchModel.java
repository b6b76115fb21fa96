/*
 * Keeps the search filter options, the current selections and the product results. Attribute
 * choices are not stored in selectPa; they live in each SuperPaModel's isChecked flag, which
 * getSlectPa reads and resetPa clears.
 */
package com.cyrofen.mkshop.model.search;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchModel implements Serializable{
    public ArrayList<PtModel> ptlist =new ArrayList<>();// 产品类型
    public ArrayList<PaModel> palist =new ArrayList<>();// 产品属性
    public ArrayList<BrModel> brlist =new ArrayList<>();// 品牌
    public BrModel selectBr = null;
    public PtModel selectPt = null;
    public String selectPa = "";
    public String minamount = "";
    public String maxamount = "";
    public ArrayList<SearchProductModel> productlist;
    public String moq =null;

    /**
     * Walks every attribute's values in list order and joins the checked names with commas, e.g.
     * "Red,XL"; returns "" when none are checked.
     */
    public String getSlectPa(){
        StringBuilder stringBuilder = new StringBuilder();
        for (PaModel paModel : palist) {
            for (SuperPaModel superPaModel:paModel.sPavalues){
                if(superPaModel.isChecked){
                    stringBuilder.append(superPaModel.paname);
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString().isEmpty()?"":stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
    }

    /**
     * Clears isChecked on every value of every attribute, so getSlectPa returns "" afterwards.
     */
    public void resetPa(){
        for (PaModel paModel : palist) {
            for (SuperPaModel superPaModel:paModel.sPavalues){
                superPaModel.isChecked = false;
            }
        }
    }
}
