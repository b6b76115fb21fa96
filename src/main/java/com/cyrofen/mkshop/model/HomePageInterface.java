package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页模块：按类型选择布局
 */
public interface HomePageInterface extends MultiItemEntity {
}
