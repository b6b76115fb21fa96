package com.cyrofen.mkshop.model.json;

import java.util.ArrayList;

/**
 * function: area tree node, children hold the sub-areas
 **/
public class JsonModel {

    /**
     * Tree node: pareacode names the parent's areacode, and children holds nodes one level down.
     */
    public String areacode;
    public String areaname;
    public String pareacode;
    public ArrayList<JsonModel> children;
}
