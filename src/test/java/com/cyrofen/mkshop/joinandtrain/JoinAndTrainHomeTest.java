/*
 * Checks JoinAndTrainActivity in its join and training uses. Opened by route, each lists its
 * services from the product list endpoint, sending a different pdtype, and a row opens
 * JoinAndTrainDetailActivity with the product id. The mine view, reached from a tab of the main
 * screen or by a route with clicktype, shows entries that open orders or followed services, and
 * the screen's own tab host switches back to the list. When signed out, tapping feedback starts no
 * screen.
 */
package com.cyrofen.mkshop.joinandtrain;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.joinandtrain.order.JoinAndTrainDetailActivity;
import com.cyrofen.mkshop.joinandtrain.order.JoinAndTrainOrderActivity;
import com.cyrofen.mkshop.model.GlobalModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JoinAndTrainHomeTest extends Member {

    private static String title(Activity home) {
        return ((TextView) home.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The number of services the list shows. */
    private static int shown(RecyclerView list) {
        // Counts the adapter's data rather than laid-out children, so it can match before any rows
        // are drawn.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void joinAndTrainShopsListTheirServicesAndOpenOne() throws Exception {
        Activity join = Drive.route("cyrofen://server_jm");
        assertTrue(join instanceof JoinAndTrainActivity);
        assertEquals("招商加盟", title(join));
        final RecyclerView projects = join.findViewById(R.id.rv_products);
        // Two join projects are expected; the extra idle time lets rows lay out before they are
        // read by position.
        Drive.until(() -> shown(projects) == 2);
        Drive.idle(100);
        // The join screen asks with pdtype "0,2", and the training screen below asks with "1".
        assertEquals("0,2", shop.last("/opVrProduct/vrproductlist.json").get("pdtype"));
        assertEquals("皙妍美肤连锁加盟（单店）\n皙妍美肤\n¥19800.00\n", row(projects, 0));
        assertEquals("贝乐宝母婴区域代理（县级）\n贝乐宝\n¥50000.00\n", row(projects, 1));

        Activity train = Drive.route("cyrofen://server_px");
        assertEquals("专业培训", title(train));
        final RecyclerView courses = train.findViewById(R.id.rv_products);
        Drive.until(() -> shown(courses) == 2);
        Drive.idle(100);
        assertEquals("1", shop.last("/opVrProduct/vrproductlist.json").get("pdtype"));
        assertEquals("门店店长实战特训营（3天）\n美课商学院\n¥1280.00\n", row(courses, 0));

        // Clicks the first course through its view holder; the detail receives the course id as
        // the pdid extra.
        click(courses.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = Drive.next();
        assertTrue(detail instanceof JoinAndTrainDetailActivity);
        assertEquals("3101", detail.getIntent().getStringExtra("pdid"));
    }

    @Test
    public void mineTabFromMeShowsTheShopAndOpensItsOrdersAndTheOtherTab() throws Exception {
        Activity main = Drive.route("cyrofen://homepage");
        ((FragmentTabHost) main.findViewById(R.id.fth_main_tab)).setCurrentTab(4);
        Drive.idle(100);
        click(main.findViewById(R.id.rl_event_op5));
        Activity mine = Drive.next();
        assertTrue(mine instanceof JoinAndTrainActivity);
        assertEquals("我的加盟", title(mine));
        String texts = Drive.texts(mine);
        for (String text : new String[]{"美丽小店", "我关注的加盟", "加盟订单", "意见反馈"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }
        click(mine.findViewById(R.id.tv_joinandtrain_order));
        Activity orders = Drive.next();
        assertTrue(orders instanceof JoinAndTrainOrderActivity);
        // Orders opened from the join mine view are started with type "join".
        assertEquals("join", orders.getIntent().getStringExtra("type"));

        ((FragmentTabHost) mine.findViewById(R.id.fth_main_tab)).setCurrentTab(0);
        Drive.idle(100);
        assertEquals("招商加盟", title(mine));
        final RecyclerView projects = mine.findViewById(R.id.rv_products);
        Drive.until(() -> shown(projects) == 2);
    }

    @Test
    public void trainMineTabOpensTheCoursesFollowed() throws Exception {
        // clicktype=1 opens straight on the mine view, and type=train picks the training wording.
        Activity mine = Drive.route("cyrofen://joinandtrain?clicktype=1&type=train");
        assertEquals("我的培训", title(mine));
        click(mine.findViewById(R.id.tv_joinandtrain_focus));
        final Activity focus = Drive.next();
        assertTrue(focus instanceof JoinAndTrainFocusActivity);
        assertEquals("我关注的培训", title(focus));
        Drive.until(() -> Drive.texts(focus).contains("您还没有关注的培训～"));
        // The followed list for training asks with pdtype 1; the empty message confirms nothing is
        // followed.
        assertEquals("1", shop.last("/usVrFollow/a/vrlist.json").get("pdtype"));
    }

    @Test
    public void signedOutTheMineTabStaysWhenFeedbackIsTapped() throws Exception {
        // Clears the user first, so this test runs signed out.
        GlobalModel.getInstance().setUserModel(app, null);
        Activity mine = Drive.route("cyrofen://joinandtrain?clicktype=1&type=join");
        assertEquals("我的加盟", title(mine));
        click(mine.findViewById(R.id.tv_feedback));
        // getNextStartedActivity gives null, so the feedback tap started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
