/*
 * ORMLite table mapping with a single string column named readArticelId.
 */
package com.cyrofen.mkshop.college.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ReadArticel {
    @DatabaseField
    public  String readArticelId;
}
