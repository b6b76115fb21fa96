/*
 * Plain holder for a feedback entry's comment, appraiser id, picture URL, status and source
 * strings.
 */
package com.cyrofen.mkshop.model;

public class FeedBackModel {
    public String feedbackcommnet;
    public String appraiserid;
    public String picurl;
    public String feedbackstatus;
    public String feedbacksource;
}
