package com.cyrofen.mkshop.model.hpimprove;

/**
 * 1个图的实体类
 */

public class HpPicModel {
    /**
     * imgtype : 数字key
     * url : 链接参数
     * pic : 图片文件key
     */

    public String imgtype;
    /**
     * url carries link parameters and pic carries an image file key, not a full address.
     */
    public String url;
    public String pic;
}
