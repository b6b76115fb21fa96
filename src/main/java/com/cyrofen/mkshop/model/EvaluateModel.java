/*
 * Plain holder for one evaluation: product id, description, comment text, picture URL and detail
 * id.
 */
package com.cyrofen.mkshop.model;

public class EvaluateModel {
    public String pdid;
    public String description;
    public String evaluatecommnet;
    public String picurl;
    public String detailid;
}
