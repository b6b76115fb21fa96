/*
 * Tests the college category screens: opening the category list from the college tab, opening one
 * category to see only its courseware, and routing straight to category lists. On those lists the
 * doctype decides which endpoint is called and what appears. Each test reaches a screen through
 * Drive.next or Drive.route, waits with Views.shows until a text appears, then checks the other
 * texts and the module id the app sent.
 */
package com.cyrofen.mkshop.college;

import android.app.Activity;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class CollegeCategoryTest extends Drive {

    @Test
    public void aCategoryFromTheCollegeTabListsItsCoursewareByItsType() throws Exception {
        Activity main = Views.collegeTab();
        main.findViewById(R.id.classification_button).performClick();
        // Drive.next takes the activity the click started, so the click has to come first.
        final Activity categories = Drive.next();
        Views.shows(categories, "产品知识");
        assertNotNull(Views.withText(categories, "店务"));
        assertNotNull(Views.withText(categories, "名师讲堂"));

        Views.withText(categories, "产品知识").performClick();
        final Activity courseware = Drive.next();
        Views.shows(courseware, "面部护理产品知识手册");
        assertEquals("产品知识", ((TextView) courseware.findViewById(R.id.tv_title)).getText().toString());
        // A courseware title from another category must be absent, so the list is filtered by
        // module 201, which the request check below confirms.
        assertNull(Views.withText(courseware, "门店销售技巧培训讲义"));
        assertEquals("201", shop.last("/app/courseware/getArticlesBymoduleid.json").get("moduleid"));
    }

    @Test
    public void theTypeOfACategoryPicksItsList() throws Exception {
        // The xyflsp route with doctype 4 gives this module's video list; a video of another
        // module must not appear in it.
        final Activity videos = Drive.route("cyrofen://xyflsp?moduleid=402&title=名师讲堂&doctype=4&articleid=");
        Views.shows(videos, "名师讲堂：如何做好顾客沟通");
        assertNull(Views.withText(videos, "面部清洁操作演示"));

        // Doctypes 3 and 1 share the xyflwz route, but each must reach its own endpoint (shop or
        // affairs), which the request checks tell apart.
        final Activity shopArticles = Drive.route("cyrofen://xyflwz?moduleid=301&title=门店管理&doctype=3");
        Views.shows(shopArticles, "门店日常陈列的五个小技巧");
        assertEquals("301", shop.last("/app/shop/getArticlesBySubmid.json").get("moduleid"));

        final Activity news = Drive.route("cyrofen://xyflwz?moduleid=102&title=品牌动态&doctype=1");
        Views.shows(news, "新品上市：玻尿酸保湿系列全面升级");
        assertEquals("102", shop.last("/app/affairs/getArticlesSubmid.json").get("moduleid"));
    }

    @Test
    public void anEmptyCategorySaysItHasNothingYet() throws Exception {
        // Module 403 has no videos, so the list shows its empty message instead of rows.
        final Activity empty = Drive.route("cyrofen://xyflsp?moduleid=403&title=新课预告&doctype=4&articleid=");
        Views.shows(empty, "该分类暂时没有视频哦~");
    }
}
