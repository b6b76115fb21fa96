/*
 * Product attribute filter: a name with its selectable values, whose checked ones getName joins.
 */
package com.cyrofen.mkshop.model.search;

import java.io.Serializable;
import java.util.ArrayList;

public class PaModel implements Serializable {
    public String paname;// 产品属性名称
    public ArrayList<String> pavalues;//  产品属性

    public ArrayList<SuperPaModel> sPavalues;

    /**
     * Joins paname of each checked SuperPaModel with commas and drops the trailing comma, so Red
     * and Blue checked give "Red,Blue"; none checked yields "不限". sPavalues must be non-null.
     */
    public String getName(){
        StringBuilder stringBuilder = new StringBuilder();
        for (SuperPaModel superPaModel : sPavalues) {
            if(superPaModel.isChecked){
                stringBuilder.append(superPaModel.paname).append(",");
            }
        }
        return stringBuilder.toString().equals("")?"不限":stringBuilder.toString().substring(0,stringBuilder.length()-1);
    }
}
