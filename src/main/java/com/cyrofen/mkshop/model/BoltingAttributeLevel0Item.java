/*
 * Parent row of an expandable attribute filter list, holding a title and a name and grouping
 * BoltingAttributeLevel1Item children. It reports item type 0 and level 0, which sets it apart
 * from the child's type 1.
 */
package com.cyrofen.mkshop.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BoltingAttributeLevel0Item extends AbstractExpandableItem<BoltingAttributeLevel1Item> implements MultiItemEntity {

    public String attributeTitle;
    public String attributeName;

    public boolean isOpen = false;

    public BoltingAttributeLevel0Item(String attributeTitle, String attributeName) {
        this.attributeTitle = attributeTitle;
        this.attributeName = attributeName;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
