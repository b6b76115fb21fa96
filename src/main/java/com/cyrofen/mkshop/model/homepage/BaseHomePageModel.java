/*
 * Base home-page item holding one integer type for its subclasses.
 */
package com.cyrofen.mkshop.model.homepage;

/**
 * 首页模块Item
 */

public class BaseHomePageModel {
    public int type;
}
