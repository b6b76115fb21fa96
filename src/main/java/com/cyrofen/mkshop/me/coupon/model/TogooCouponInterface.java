/*
 * Contract for coupon list items in a multi-type adapter, with four view-type constants.
 */
package com.cyrofen.mkshop.me.coupon.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface TogooCouponInterface extends MultiItemEntity {
    int TYPE1 = 1;
    int TYPE2 = 2;
    int TYPE3 = 3;
    int TYPE4 = 4;
}
