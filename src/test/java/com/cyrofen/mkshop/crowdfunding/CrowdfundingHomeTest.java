/*
 * Tests the crowdfunding home and my crowdfunding. The home test waits for two projects and checks
 * the header texts, the banner and each row's texts, then opens a detail. It then switches to the
 * upcoming and closed types, whose requests carry flag 1 and 2. The me test reaches my
 * crowdfunding from the me tab, checks one order per status count, and opens the unpaid orders
 * page. The last test checks that feedback opens nothing without a user.
 */
package com.cyrofen.mkshop.crowdfunding;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.order.CrowdfundingDetailActivity;
import com.cyrofen.mkshop.crowdfunding.order.CrowdfundingOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CrowdfundingHomeTest extends Backer {

    @Test
    public void homeShowsBannersRecommendationsAndTheProjectsOfEachType() throws Exception {
        Activity zc = Drive.route("cyrofen://zc");
        assertTrue(zc instanceof CrowdfundingActivity);
        final RecyclerView projects = zc.findViewById(R.id.rv_content);
        // Two projects in the adapter mean the going-on list has loaded; the idle lets rows bind
        // before their texts are read.
        Drive.until(() -> shown(projects) == 2);
        Drive.idle(100);
        String texts = Drive.texts(zc);
        for (String text : new String[]{"众筹商城", "今日推荐", "人气榜", "21人支持", "进行中", "我的众筹"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }
        // Row texts come joined by newlines: name, starting price, raised and backers, percent,
        // target. Position 1 is the first project because position 0 is the header.
        assertEquals("云南古树普洱茶饼（357g）\n¥128.00起\n已筹:340件 | 48人支持\n68%\n500件\n", row(projects, 1));
        assertEquals("有机冷榨山茶油\n¥89.00起\n已筹:896件 | 112人支持\n112%\n800件\n", row(projects, 2));
        assertEquals(2, ((ViewGroup) ((ViewGroup) zc.findViewById(R.id.cb_photos)).getChildAt(1)).getChildCount());
        tap(projects.findViewHolderForAdapterPosition(1).itemView);
        Activity detail = Drive.next();
        assertTrue(detail instanceof CrowdfundingDetailActivity);
        assertEquals("ZC1001", detail.getIntent().getStringExtra("scfid"));

        tap(zc.getWindow().getDecorView(), "即将开始");
        // Switching type sends a new request; flag 1 gives the upcoming list, which holds one
        // project.
        Drive.until(() -> "1".equals(shop.last("/opShopCorwdfunding/shopindexcorwdfunding.json").get("flag")));
        Drive.until(() -> shown(projects) == 1);
        Drive.idle(100);
        // An upcoming row shows its launch date instead of raised amounts.
        assertEquals("手工竹编收纳篮（三件套）\n¥69.00起\n07.15上线\n", row(projects, 1));

        tap(zc.getWindow().getDecorView(), "已结束");
        Drive.until(() -> "2".equals(shop.last("/opShopCorwdfunding/shopindexcorwdfunding.json").get("flag")));
        Drive.until(() -> row(projects, 1).startsWith("桑蚕丝春秋被"));
        View closed = projects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_state);
        // A closed project's row shows its state mark.
        assertEquals(View.VISIBLE, closed.getVisibility());
    }

    @Test
    public void meOpensMyCrowdfundingWhichCountsTheOrdersByStatusAndOpensThem() throws Exception {
        // Tab 4 is the me tab, where rl_event_op0 opens my crowdfunding.
        Activity main = Drive.route("cyrofen://homepage");
        ((FragmentTabHost) main.findViewById(R.id.fth_main_tab)).setCurrentTab(4);
        Drive.idle(100);
        tap(main.findViewById(R.id.rl_event_op0));
        final Activity zc = Drive.next();
        assertTrue(zc instanceof CrowdfundingActivity);
        Drive.until(() -> Drive.texts(zc).contains("美丽小店"));
        final View unpaid = zc.findViewById(R.id.tv_event0);
        // The count badges show only after the counts load, so the unpaid badge's visibility is
        // awaited.
        Drive.until(() -> unpaid.getVisibility() == View.VISIBLE);
        assertEquals("我的众筹", ((TextView) zc.findViewById(R.id.tv_title)).getText().toString());
        // The data holds one order per status, so each badge reads 1.
        assertEquals("1", Drive.texts(unpaid).trim());
        assertEquals("1", Drive.texts(zc.findViewById(R.id.tv_event1)).trim());
        assertEquals("1", Drive.texts(zc.findViewById(R.id.tv_event2)).trim());
        assertEquals("1", Drive.texts(zc.findViewById(R.id.tv_event3)).trim());
        assertEquals("1", Drive.texts(zc.findViewById(R.id.tv_event4)).trim());

        tap(zc.findViewById(R.id.rl_order_crowdfunding0));
        Activity orders = Drive.next();
        assertTrue(orders instanceof CrowdfundingOrderActivity);
        final ViewPager pages = orders.findViewById(R.id.vp_content);
        // Opening from the unpaid entry selects page 1.
        assertEquals(1, pages.getCurrentItem());
        // The page's fragment is taken from the adapter so that only its own texts are read; it
        // must list one shop's order and not the other's.
        final View unpaidPage = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        Drive.until(() -> Drive.texts(unpaidPage).contains("山野良品"));
        assertFalse(Drive.texts(unpaidPage).contains("茶源众筹馆"));
    }

    @Test
    public void loggedOutMyCrowdfundingsFeedbackOpensNothing() throws Exception {
        logOut();
        Activity zc = Drive.route("cyrofen://zc?type=1");
        Drive.idle(100);
        tap(zc.findViewById(R.id.tv_feedback));
        // With no user, feedback starts no activity.
        assertNull(Drive.next());
    }

    /** The number of projects the list shows (below its header). */
    private static int shown(RecyclerView projects) {
        // The adapter's data leaves out the header view, so this counts projects only.
        return ((BaseQuickAdapter<?, ?>) projects.getAdapter()).getData().size();
    }
}
