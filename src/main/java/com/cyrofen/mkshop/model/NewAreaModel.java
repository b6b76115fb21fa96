/*
 * Area data payload: a version number and the list of area entries.
 */
package com.cyrofen.mkshop.model;

import com.cyrofen.mkshop.model.json.JsonModel;

import java.util.ArrayList;

public class NewAreaModel {

    public int version;

    public ArrayList<JsonModel> areas;
}
