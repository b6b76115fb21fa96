/*
 * Tree of image layout cells, where each cell has an image, link, size and orientation, and nested
 * cells hang under subitems.
 */
package com.cyrofen.mkshop.model;

import java.util.List;

public class TableViewModel {

    public String img;
    public float weight;
    public String url;
    public float height;
    public String orientation;
    public String imgtype;
    public boolean isCalc;


    public List<SubitemsInfo> subitems;

    /**
     * Recursive child cell, so a layout can nest to any depth through subitems.
     */
    public static class SubitemsInfo {

        public String img;
        public float weight;
        public String url;
        public float height;
        public String orientation;
        public String imgtype;

        public List<SubitemsInfo> subitems;

        @Override
        public String toString() {
            // The list's own toString prints nested children recursively, and imgtype is left out
            // of the text.
            return "SubitemsInfo{" +
                    "img='" + img + '\'' +
                    ", weight=" + weight +
                    ", url='" + url + '\'' +
                    ", height=" + height +
                    ", orientation='" + orientation + '\'' +
                    ", subitems=" + subitems +
                    '}';
        }
    }

    @Override
    public String toString() {
        // isCalc and imgtype are not included, so two models that differ only in those fields
        // print the same.
        return "TableViewModel{" +
                "img='" + img + '\'' +
                ", weight=" + weight +
                ", url='" + url + '\'' +
                ", height=" + height +
                ", orientation='" + orientation + '\'' +
                ", subitems=" + subitems +
                '}';
    }
}
