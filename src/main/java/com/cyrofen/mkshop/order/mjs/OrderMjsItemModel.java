/*
 * Serializable product entry with description text and image key.
 */
package com.cyrofen.mkshop.order.mjs;

import java.io.Serializable;

public class OrderMjsItemModel implements Serializable{
    public String descr;
    public String img;
}
