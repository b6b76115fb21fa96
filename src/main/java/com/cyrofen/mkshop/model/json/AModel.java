/*
 * Holds one area's id and name; CModel lists these as counties.
 */
package com.cyrofen.mkshop.model.json;

public class AModel {
    public String areaId;
    public String areaName;
}
