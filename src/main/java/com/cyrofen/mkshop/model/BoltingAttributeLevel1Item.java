/*
 * Child row of the attribute filter list holding one attribute name. Item type 1 separates it from
 * the level-0 parent rows.
 */
package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BoltingAttributeLevel1Item implements MultiItemEntity {

    public String attributeName;

    public BoltingAttributeLevel1Item(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
