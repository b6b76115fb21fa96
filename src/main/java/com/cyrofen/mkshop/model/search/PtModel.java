/*
 * Product type filter option held in SearchModel.ptlist and selectPt; ptid is an int.
 */
package com.cyrofen.mkshop.model.search;

import java.io.Serializable;

public class PtModel implements Serializable {
    public PtModel(int ptid, String ptname) {
        this.ptid = ptid;
        this.ptname = ptname;
    }

    public int ptid;
    public String ptname;
}
