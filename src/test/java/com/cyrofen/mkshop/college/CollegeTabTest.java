/*
 * Tests the college tab's lists and recovery when loading fails. The article list shows by
 * default, and the courseware and video lists are reached by tapping their tab labels. The failure
 * test points the network layer at an address that refuses connections, then restores the backend
 * URL before tapping retry.
 */
package com.cyrofen.mkshop.college;

import android.app.Activity;
import android.view.View;

import com.cyrofen.mkshop.Drive;
import com.dreamiii.network.ServiceGenerator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class CollegeTabTest extends Drive {

    @Test
    public void collegeTabShowsTheArticlesCoursewareAndVideosOfTheStandIn() throws Exception {
        final Activity main = Views.collegeTab();
        Views.shows(main, "门店日常陈列的五个小技巧");
        assertNotNull(Views.withText(main, "592人阅读"));
        // The first load asks for page 0.
        assertEquals("0", shop.last("/app/shop/getArticlesBymoduleid.json").get("pagecurrent"));

        Views.withText(main, "课件").performClick();
        Views.shows(main, "门店销售技巧培训讲义");
        assertNotNull(Views.withText(main, "958人阅读"));

        Views.withText(main, "视频").performClick();
        Views.shows(main, "面部清洁操作演示");
        assertNotNull(Views.withText(main, "时长：05:32"));
    }

    @Test
    public void aFailedListShowsTheNetworkErrorAndATapLoadsItAgain() throws Exception {
        String backend = shop.url();
        // Port 1 on loopback refuses the connection, so the list load fails and shows its retry
        // text.
        ServiceGenerator.changeApiBaseUrl("http://127.0.0.1:1");
        final Activity main = Views.collegeTab();
        Views.shows(main, "网络不给力，点击重试");

        // The base URL has to be restored before the tap, otherwise the retry would fail the same
        // way.
        ServiceGenerator.changeApiBaseUrl(backend);
        ((View) Views.withText(main, "网络不给力，点击重试").getParent()).performClick();
        Views.shows(main, "新品上市：玻尿酸保湿系列全面升级");
    }
}
