package com.cyrofen.mkshop.model.brand;

/**
 * Brand data; colflag is kept as a string and colcount as a plain count.
 */
public class BrandModel {
    public String brname;//品牌名称
    public String brinfo;//品牌简介
    public String brlogourl;//品牌logo
    public String brinfourl;//品牌优惠
    public String brid;//品牌编号
    public int pdcount;//商品数量
    public String colflag;//是否关注
    public int colcount;//品牌关注人数
}
