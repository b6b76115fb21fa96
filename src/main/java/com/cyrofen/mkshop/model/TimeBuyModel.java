package com.cyrofen.mkshop.model;

import java.util.ArrayList;

public class TimeBuyModel {
    //时间
    public String time;
    //描述
    public String description;
    //是否可以抢购
    public int active;
    //left time
    public long lefttime;
    //list
    public ArrayList<BaseProductModel> arr;
}
