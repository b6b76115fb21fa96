/*
 * One selectable attribute value; isChecked starts false and carries the filter selection.
 */
package com.cyrofen.mkshop.model.search;

import java.io.Serializable;

public class SuperPaModel implements Serializable {
    public SuperPaModel(String paname) {
        this.paname = paname;
    }

    public String paname;

    public boolean isChecked = false;
}
