/*
 * Data holder for one complaint record, the type that AccountClient.complaintDetail delivers, with
 * the complaint category and the related order line nested as inner classes. Only DetailBean has
 * behaviour: getSku formats its two optional spec name/value pairs into one string. complainTypeId
 * is carried both at the top level and inside osOrderComplainType.
 */
package com.cyrofen.mkshop.model.memessage;

public class ComplaintsMessageModel {

    public int complainid;
    public int dealerid;
    public int appraiserid;
    public String complainsource;
    public String dealer;
    public String complaindate;
    public String picurl;
    public String complaincommnet;
    public String isdeal;
    public String reply;
    public String replydate;
    public String detailid;
    public OsOrderComplainTypeBean osOrderComplainType;
    public int complainTypeId;
    public DetailBean detail;

    /**
     * Complaint category entry that the complaint record points to.
     */
    public static class OsOrderComplainTypeBean {

        public int complainTypeId;
        public String compainTypeName;
        public String categories;
        public String typecode;
        public String enabled;
        public String remark;
    }

    /**
     * One order line: product, quantity, prices, shipping address, invoice and status fields, plus
     * the spec pairs that getSku reads.
     */
    public static class DetailBean {

        public String detailid;
        public String payid;
        public String orderid;
        public String brid;
        public String pdname;
        public int pdnum;
        public double detailtotal;
        public String detailstatus;
        public String shippingdate;
        public double shprice;
        public String pdtype;
        public String pdunit;
        public String orderstatus;
        public String isshow;
        public String issale;
        public int skuid;
        public double orderamount;
        public String invoiceno;
        public String sendtype;
        public String zipcode;
        public String isinvoice;
        public String invoicetitle;
        public String invoiceplace;
        public String invoiceflag;
        public String psfname;
        public String psvalue;
        public String psfname2;
        public String psvalue2;
        public String recipients;
        public String city;
        public String area;
        public String province;
        public String adress;
        public String telphone;
        public String cellphone;
        public String underdate;
        public String paydate;
        public String comment;
        public String img1;
        public String spid;
        public String selfid;
        public String isevaluate;
        public String finishdate;
        public int pdid;
        public float postage;
        public String agid;
        public String agcontact;
        public String agmobile;
        public String agtelphone;
        public String bdid;
        public String bdname;
        public String bdconment;
        public String detaildate;
        public int detailrnumber;
        public String peid;
        public String remark;

        /**
         * Appends "psfname:psvalue" when psfname is non-null and non-empty, then
         * ",psfname2:psvalue2" under the same test on psfname2. For example, Color/Red and Size/L
         * give "Color:Red,Size:L", and with both names null or empty the result is the empty
         * string.
         */
        public String getSku(){
            String sku = "";
            if(psfname != null&&!psfname.isEmpty()){
                sku+=psfname+":"+psvalue;
            }
            if(psfname2 != null&&!psfname2.isEmpty()){
                sku+=","+psfname2+":"+psvalue2;
            }
            return sku;
        }
    }
}
