/*
 * One entry in MessageListModel.rows; advparams is declared as Object, so readers must inspect or
 * cast it.
 */
package com.cyrofen.mkshop.model.memessage;

public class MessageResult{

    public int mid;
    public String mtitle;
    public String mtime;
    public String mtopone;
    public String mlevel;
    public String pmid;
    public String murl;
    public String mpic;
    public String mopentitle;
    public String readabled;
    public String msg;
    public Object advparams;
}
