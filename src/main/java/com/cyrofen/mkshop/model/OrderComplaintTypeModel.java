/*
 * Complaint type list as parsed from JSON, with each entry holding its name, id, code, category,
 * remark and enabled flag as strings.
 */
package com.cyrofen.mkshop.model;

import java.util.List;

public class OrderComplaintTypeModel {

    public List<ComplainTypeBean> complainType;

    public static class ComplainTypeBean {

        public String categories;
        public String compainTypeName;
        public String enabled;
        public String remark;
        public String complainTypeId;
        public String typecode;
    }
}
