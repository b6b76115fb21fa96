/*
 * Checks the home tab: its nav tabs come from the backend, and each tab's page is a
 * HomePageItemFragment whose "tid" argument names it. The page's RecyclerView lists sections
 * filled from their models. The tests also cover the search keyword, the floating ad and the
 * reload bar after a failed nav call. `page` scans the home tab's child fragments until the page
 * for a tid is bound down to its bottom text. `cell` finds a list cell by a text it shows.
 */
package com.cyrofen.mkshop.main;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.util.DensityUtil;
import com.cyrofen.mkshop.util.SearchUtil;
import com.dreamiii.network.ServiceGenerator;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen lays out every section, so the texts read include the whole list down to its
 * footer.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class HomeFeedTest extends Drive {

    /** The sections of the home tab's page for the nav tab with the tid, once they have come. */
    private static View page(final Activity main, final String tid) throws Exception {
        // A one-slot array lets the polling lambda hand the found list back.
        final View[] page = new View[1];
        Drive.until(() -> {
            for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (!(tab instanceof HomepageFragment)) continue;
                for (Fragment item : tab.getChildFragmentManager().getFragments()) {
                    if (item instanceof HomePageItemFragment && tid.equals(item.getArguments().getString("tid"))) {
                        page[0] = item.getView().findViewById(R.id.rv_homepage);
                    }
                }
            }
            // The bottom text only appears once the whole list is bound, which makes it the signal
            // that all sections have come.
            return page[0] != null && Drive.texts(page[0]).endsWith("已经到底啦\n");
        });
        Drive.idle(100);
        return page[0];
    }

    /** The cell of a list that shows the text. */
    private static View cell(View list, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
        // The first match is taken, and none found throws.
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View cell = found.get(0);
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        return cell;
    }

    @Test
    public void theHomeTabShowsTheNavTabsAndTheFirstOnesSectionsEachFilledFromItsModel() throws Exception {
        Activity main = Drive.route("cyrofen://homepage");
        // The first nav tab's page has tid "700".
        View sections = page(main, "700");
        assertEquals("推荐\n活动\n品牌\n", Drive.texts(main.findViewById(R.id.magic_indicator)));
        assertEquals("品牌馆\n新品上架\n试采专区\n商学院\n免费试用\n招商加盟\n专业培训\n"
                + "冬季补水季：精选面膜限时特惠\n"
                + "玻尿酸补水面膜 10片装\n零售价\n¥89.00\n氨基酸洁面乳 120ml\n零售价\n¥68.00\n精华修护眼霜 15g\n零售价\n¥128.00\n查看更多\n"
                + "为你推荐\n店主都在采的好货\n更多\n"
                + "初萃\n舒缓修护精华液 30ml\n敏感肌可用\n零售价\n¥158.00\n颜研\n美容院专用按摩膏 500g\n院装大容量\n零售价\n¥198.00\n"
                + "[动态]\n2026年美业消费趋势解读\n1268\n[视频]\n名师讲堂：如何做好顾客沟通\n856\n查看更多\n"
                + "已经到底啦\n", Drive.texts(sections));
        assertEquals("玻尿酸面膜", ((TextView) main.findViewById(R.id.tv_search)).getText().toString());
        // The search box shows the keyword, and SearchUtil stores it as well.
        assertEquals("玻尿酸面膜", SearchUtil.getKeyword(main));
        View floatAd = main.findViewById(R.id.iv_dragview);
        assertEquals(View.VISIBLE, floatAd.getVisibility());
        // The floating ad is 80 dp wide, converted to pixels for the screen's density.
        assertEquals(DensityUtil.dip2px(main, 80), floatAd.getLayoutParams().width);
    }

    @Test
    public void theOtherNavTabsShowTheirOwnPagesWithoutTheSectionsOutOfTheirTime() throws Exception {
        Activity main = Drive.route("cyrofen://homepage");
        ViewPager pages = main.findViewById(R.id.vp_base);
        page(main, "700");
        pages.setCurrentItem(1);
        View activity = page(main, "701");
        // The countdown is replaced before comparing, so the expected text doesn't depend on the
        // clock.
        assertEquals("限时秒杀\n(countdown)\n胶原蛋白睡眠面膜 100g\n零售价\n¥99.00\n查看更多\n"
                + "玫瑰纯露 200ml\n花研\n保湿舒缓\n零售价\n¥69.00\n头皮护理精油 50ml\n花研\n院线护理\n零售价\n¥120.00\n"
                + "已经到底啦\n", Drive.texts(activity).replaceFirst("\\d+:\\d\\d:\\d\\d", "(countdown)"));
        // The sold-out mark shows on the product with no stock left.
        assertEquals(View.VISIBLE, cell(activity, "玫瑰纯露 200ml").findViewById(R.id.iv_empty).getVisibility());
        // A product that still has stock keeps the mark INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, cell(activity, "头皮护理精油 50ml").findViewById(R.id.iv_empty).getVisibility());

        pages.setCurrentItem(2);
        assertEquals("水润坊\n晨露\n雪域\n花间集\n"
                + "水漾保湿水 150ml\n¥75.00\n初萃修护乳 100ml\n¥88.00\n颜研洁面慕斯 150ml\n¥66.00\n"
                + "花研玫瑰身体乳 250ml\n滋润不油腻\n零售价\n¥98.00\n"
                + "已经到底啦\n", Drive.texts(page(main, "702")));
    }

    @Test
    public void aNavThatFailsOffersAReloadThatLoadsIt() throws Exception {
        // An address where connecting fails makes the nav call error, so no tabs appear and the
        // reload bar shows.
        ServiceGenerator.changeApiBaseUrl("http://127.0.0.1:1");
        Activity main = Drive.route("cyrofen://homepage");
        TextView reload = main.findViewById(R.id.tv_refresh_nav);
        Drive.until(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals("点击重新加载", reload.getText().toString());
        assertEquals("", Drive.texts(main.findViewById(R.id.magic_indicator)));

        ServiceGenerator.changeApiBaseUrl(shop.url());
        reload.performClick();
        // The click switches the bar to its loading text and disables it before the response
        // comes, so a second click can't start another load.
        assertEquals("加载中...", reload.getText().toString());
        assertFalse(reload.isEnabled());
        Drive.until(() -> reload.getVisibility() == View.GONE);
        assertEquals("推荐\n活动\n品牌\n", Drive.texts(main.findViewById(R.id.magic_indicator)));
        assertTrue(Drive.texts(page(main, "700")).contains("品牌馆"));
    }
}
