/*
 * Serializable payload for freight calculation: a list of SendInfo entries, each naming a product,
 * its sku, a subskuids string and the cart quantity. toString prints the list through each
 * SendInfo's own toString.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 计算运费集合传参Model
 */

public class FrightDetailsSendInfo implements Serializable{

    /**
     * Starts as an empty list, so entries can be added without a null check.
     */
    public ArrayList<SendInfo> sendInfos = new ArrayList<>();

    @Override
    public String toString() {
        return "FrightDetailsSendInfo{" +
                "sendInfos=" + sendInfos +
                '}';
    }

    public static class SendInfo implements Serializable{
        public int pdid;
        public int skuid;
        public String subskuids;
        public int cartnumber;

        @Override
        public String toString() {
            return "SendInfo{" +
                    "pdid=" + pdid +
                    ", skuid=" + skuid +
                    ", subskuids='" + subskuids + '\'' +
                    ", cartnumber=" + cartnumber +
                    '}';
        }
    }
}
