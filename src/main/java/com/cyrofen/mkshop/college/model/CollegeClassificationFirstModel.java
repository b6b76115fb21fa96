/*
 * Top-level category with an id, a name and its subcategories in subModules.
 */
package com.cyrofen.mkshop.college.model;

import java.util.List;

public class CollegeClassificationFirstModel {
    public String moduleid;
    public String mname;
    public List<CollegeClassificationSecondModel> subModules;
}
