package com.cyrofen.mkshop.model;

/**
 * Wraps a single string with a getter and setter.
 */
public class TypeModel {
    private String TypeModel;

    public String getTypeModel() {
        return TypeModel;
    }

    public void setTypeModel(String typeModel) {
        TypeModel = typeModel;
    }
}
