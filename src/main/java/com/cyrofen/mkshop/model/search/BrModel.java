/*
 * Brand filter option kept in SearchModel.brlist and selectBr; Serializable because SearchModel
 * holds it.
 */
package com.cyrofen.mkshop.model.search;

import java.io.Serializable;

public class BrModel implements Serializable {
    public BrModel(String brid, String brname) {
        this.brid = brid;
        this.brname = brname;
    }

    public String brid;
    public String brname;
}
