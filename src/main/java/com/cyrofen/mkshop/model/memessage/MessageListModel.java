/*
 * One page of messages: two counts plus the MessageResult rows.
 */
package com.cyrofen.mkshop.model.memessage;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageListModel implements Serializable{

    public int total;
    public int records;
    public ArrayList< MessageResult> rows;

}
