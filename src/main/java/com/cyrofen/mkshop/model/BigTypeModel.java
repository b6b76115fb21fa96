/*
 * Top-level category entry for an expandable list. It extends the adapter library's
 * AbstractExpandableItem with SmallTypeModel children and reports level 0 and item type 0.
 */
package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class BigTypeModel extends AbstractExpandableItem<SmallTypeModel> implements MultiItemEntity{
    public int fpptid;
    public String pptdelflag;
    public int pptid;
    public String pptimg;
    public int pptlevel;
    public String pptype;//0按品牌,1按标签,2按族谱
    public int pptorder;
    public String pptremark;
    public String appcode;
    public String ppturl;
    public String pptname;//目录名称

    public boolean isSelect = false;
    public boolean isOpen;
    /**
     * sonList is this class's own list, separate from the child list kept by the expandable base
     * class.
     */
    public ArrayList<SmallTypeModel> sonList = new ArrayList<>();

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
