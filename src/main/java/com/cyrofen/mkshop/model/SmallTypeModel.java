/*
 * Category entry for a multi-type list adapter; getItemType always returns 1 so the adapter picks
 * one layout, and isSelect is mutable selection state that starts false.
 */
package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SmallTypeModel implements MultiItemEntity {

    public int fpptid;
    public int pptid;
    public String appcode;
    public int pptlevel;
    public String pptname;
    public String pptimg;
    public String pptype;
    public String ppturl;
    public int pptorder;
    public String pptremark;
    public String pptdelflag;
    public boolean isSelect = false;

    @Override
    public int getItemType() {
        return 1;
    }
}
