/*
 * Top area level: id, name and its cities held as CModel entries.
 */
package com.cyrofen.mkshop.model.json;

import java.util.ArrayList;

public class PModel {
    public String areaId;
    public String areaName;
    public ArrayList<CModel> cities;
}
