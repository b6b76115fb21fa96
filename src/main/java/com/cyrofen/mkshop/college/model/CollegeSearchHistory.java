/*
 * A single text field, name, carries the search term; saving and querying come from the inherited
 * DataSupport methods.
 */
package com.cyrofen.mkshop.college.model;

import org.litepal.crud.DataSupport;

/**
 * 学院搜索历史，一次搜索一行，由 LitePal 存取。
 */
public class CollegeSearchHistory extends DataSupport {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
