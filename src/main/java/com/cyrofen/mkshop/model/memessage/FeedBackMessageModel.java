/*
 * Holds one feedback record with its dealer, content, status and reply, as delivered by
 * AccountClient.feedbackDetail.
 */
package com.cyrofen.mkshop.model.memessage;

public class FeedBackMessageModel {

    public int feedbackid;
    public String dealerid;
    public int appraiserid;
    public String feedbacksource;
    public String dealer;
    public String feedbackdate;
    public String picurl;
    public String feedbackcommnet;
    public String remark;
    public String feedbackstatus;
    public String reply;
    public String replydate;
}
