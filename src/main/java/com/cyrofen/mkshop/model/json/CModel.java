/*
 * City-level area entry: id, name and its counties as AModel entries.
 */
package com.cyrofen.mkshop.model.json;

import java.util.ArrayList;

public class CModel {
    public String areaId;
    public String areaName;
    public ArrayList<AModel> counties;
}
