/*
 * Stores one search term. Extending DataSupport lets LitePal save, query and delete rows of this
 * class by its name field.
 */
package com.cyrofen.mkshop.model;

import org.litepal.crud.DataSupport;

/**
 * 商品搜索历史，一次搜索一行，由 LitePal 存取。
 */
public class LocalHistory extends DataSupport {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
