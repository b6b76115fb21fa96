/*
 * Plain data holder with two public string fields, imsrc and ref.
 */
package com.cyrofen.mkshop.tryactive.model;

/**
 * 描述：试客活动主页
 */
public class TryHomeBanner {

    public String imsrc;
    public String ref;


}
