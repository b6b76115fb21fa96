/*
 * Carries ad display settings; the stored size can only be read halved, and isshow counts as shown
 * only when it equals 1.
 */
package com.cyrofen.mkshop.model;

import java.io.Serializable;

/**
 * 广告
 */

public class AdModel implements Serializable{
    public String url;
    public int isshow;
    public int showcount;
    public int countdowntime;
    public String imgkey;
    public String imgtype;
    private int width;
    private int height;

    /**
     * Integer division, so a stored width of 301 gives 150.
     */
    public int getWidth() {
        return this.width / 2;
    }

    public int getHeight() {
        return this.height / 2;
    }

    public boolean isShow() {
        return this.isshow == 1;
    }
}
