/*
 * Result of creating an order: a status code, a list of NomaiBean entries whose spec snapshots
 * carry messages, a list of TempOrderModel, payment and give ids, and a summed amount.
 * NomaiBean.getData turns one entry into multiline text.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateOrderModel {

    public String status; //正常 1:成功1  0:成功2  _1:失败
    public ArrayList<NomaiBean> nomai;
    public ArrayList<TempOrderModel> yesmai;
    public String payid;
    public String giveid; // (全为,"ASF":优惠券,"ASC":满赠活动单号  “AST”:代金券单号)
    public double orderSumAmount;

    public static class NomaiBean implements Serializable{


        public String pdname;
        public int pdid;
        public ArrayList<ProductSpecsnapBean> productSpecsnap;

        public static class ProductSpecsnapBean implements Serializable {
            /**
             * mes : 该商品库存不足
             * skuid : 3437
             * psvalue2 : 金色
             * psvalue : M码
             */

            public String mes;
            public int skuid;
            public String psvalue2;
            public String psvalue;

            /**
             * Null becomes empty so that getData does not print the word null for a missing spec
             * value.
             */
            public String getPsvalue() {
                return psvalue == null ? "" : psvalue;
            }

            public String getPsvalue2() {
                return psvalue2 == null ? "" : psvalue2;
            }
        }

        /**
         * Builds "pdname:" and then one line per spec: psvalue, a space, psvalue2, then mes, with
         * no newline after the last spec. Two specs therefore give three lines, and a null
         * productSpecsnap leaves only the name line.
         */
        public String getData() {
            String data = "";
            data += pdname + ":\n";
            if (productSpecsnap != null) {
                for (int i = 0; i < productSpecsnap.size(); i++) {
                    if (i == productSpecsnap.size() - 1) {
                        data += productSpecsnap.get(i).getPsvalue() + " " + productSpecsnap.get(i).getPsvalue2();
                        data += productSpecsnap.get(i).mes;
                    } else {
                        data += productSpecsnap.get(i).getPsvalue() + " " + productSpecsnap.get(i).getPsvalue2();
                        data += productSpecsnap.get(i).mes + "\n";
                    }
                }
            }
            // This check runs after the loop, so a null pdname discards everything built above.
            if (pdname == null) data = "其他商品可正常购买";
            return data;
        }
    }
}
