/*
 * Second-level category holding an id, a name and a doctype string.
 */
package com.cyrofen.mkshop.college.model;

public class CollegeClassificationSecondModel {
    public String moduleid;
    public String mname;
    public String doctype;
}
