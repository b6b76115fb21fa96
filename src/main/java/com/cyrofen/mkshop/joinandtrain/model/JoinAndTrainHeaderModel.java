/*
 * Serializable header of one order, holding its ids, organisation, item count, total and product
 * lines, with getUpstatus turning the raw status code into a display label.
 */
package com.cyrofen.mkshop.joinandtrain.model;

import java.io.Serializable;
import java.util.List;

public class JoinAndTrainHeaderModel implements Serializable {

    public List<JoinAndTrainGoodModel> array;
    public String orgname;
    public String payid;
    public int pdnum;
    public double totamount;
    public String updid;
    public String upstatus;

    /**
     * Code "0" maps to the pending-payment label, "3" or "4" to completed, and "1", "2" or "5" to
     * closed. A null or unlisted code returns an empty string.
     */
    public String getUpstatus() {
        String orderstatus = "";
        if(upstatus!=null){
            switch (upstatus) {
                case "0":
                    orderstatus = "待付款";
                    break;
                case "3":
                case "4":
                    orderstatus = "已完成";
                    break;
                case "1":
                case "2":
                case "5":
                    orderstatus = "已关闭";
                    break;

            }
        }


        return orderstatus;
    }
}
