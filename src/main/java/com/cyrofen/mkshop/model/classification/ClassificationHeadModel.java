package com.cyrofen.mkshop.model.classification;

import java.util.List;

/**
 * 分类头部Model
 */

public class ClassificationHeadModel  {

    /**
     * pptid : 193
     * pptname : 二级分类1
     */

    public int pptid; //二级分类编号
    public String pptname;//二级分类名称
    /**
     * Third-level categories under this heading, used to build the child rows of the list.
     */
    public List<CategoryTwoArrayBean> childList;
}
