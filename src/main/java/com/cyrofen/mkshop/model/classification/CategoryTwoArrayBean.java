package com.cyrofen.mkshop.model.classification;

/**
 * Third-level category entry; fpptid links it to its second-level ClassificationHeadModel.
 */
public class CategoryTwoArrayBean {
    /**
     * pptid : 194
     * pptname : 三级分类1
     * ppturl : /urxpc3013/Product/getMedicineImage
     * fpptid : 193
     * pptype : 产品分类
     * pptimg : api/ao/Product/getMedicineImage/194
     */

    public int pptid; //三级分类编号
    public String pptname; //三级分类名称
    public String ppturl;  //三级分类链接
    public int fpptid; //三级分类的父ID(二级分类ID)
    public String pptype; //分类类型
    public String pptimg; //图片URL地址
}
