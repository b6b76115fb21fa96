/*
 * Opens topic, custom and category product pages by route and checks the title, the request each
 * sends and the goods it lists. open waits for the first rows, asserts the title and returns the
 * list for paging and tap checks. Topic and custom pages both ask TOPIC and send their route id as
 * id, while a category page asks its own endpoint with pptid.
 */
package com.cyrofen.mkshop.homepage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TopicTest extends Finding {
    private static final String TOPIC = "/appConfig/getProductByResourceid.json";

    /** The screen of the route, its title and the goods of its first page. */
    private static RecyclerView open(String route, int list, String title) throws Exception {
        Activity screen = Drive.route(route);
        final RecyclerView goods = screen.findViewById(list);
        // Waits for laid-out rows rather than data, because texts and row read only shown
        // children.
        Drive.until(() -> goods.getChildCount() > 0);
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        return goods;
    }

    @Test
    public void newGoodsListTheirTopicPageByPageAndOpenAProduct() throws Exception {
        RecyclerView goods = open("cyrofen://tjsp?id=743&title=推荐商品", R.id.rv_homepage, "推荐商品");
        assertEquals("743", shop.last(TOPIC).get("id"));
        assertTrue(Drive.texts(goods).startsWith("玻尿酸补水面膜\n水润坊\n6盒起批\n进货价\n¥29.90\n玫瑰保湿面膜\n"));
        final BaseQuickAdapter adapter = (BaseQuickAdapter) goods.getAdapter();
        // The first page holds ten goods; scrolling to the end asks for page 1, which adds two
        // more.
        assertEquals(10, adapter.getData().size());
        goods.scrollToPosition(adapter.getItemCount() - 1);
        Drive.until(() -> adapter.getData().size() == 12);
        assertEquals("1", shop.last(TOPIC).get("page"));

        // Scrolls back to the top so the first product's row is on screen again before row looks
        // for it.
        goods.scrollToPosition(0);
        Drive.idle(100);
        tap(row(goods, "玻尿酸补水面膜"));
        // The product's route carries its id as pdid; started() is read before Drive.next() shows
        // that screen.
        assertEquals("cyrofen://productdetail?pdid=2016", started().getDataString());
        final Activity detail = Drive.next();
        // The bottom bar becomes visible only once the detail has loaded, so waiting on it keeps
        // the add-to-cart check from running early.
        Drive.until(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_add_shopcart).getVisibility());
    }

    @Test
    public void customTopicAndCategoryPagesListTheirGoodsByIdAndTitle() throws Exception {
        // The custom route's tid is sent under the same id parameter as a topic id.
        RecyclerView goods = open("cyrofen://homepagecustom?tid=737&title=试采专区", R.id.rv_homepage, "试采专区");
        assertEquals("737", shop.last(TOPIC).get("id"));
        assertEquals(3, ((BaseQuickAdapter) goods.getAdapter()).getData().size());

        goods = open("cyrofen://ptflPage?pptid=12&title=面膜", R.id.rv_content, "面膜");
        assertEquals("12", shop.last("/seProduct/productlistbypftypeid.json").get("pptid"));
        assertEquals(4, ((BaseQuickAdapter) goods.getAdapter()).getData().size());
        assertTrue(Drive.texts(goods).startsWith("玻尿酸补水面膜\n水润坊\n进货价\n¥29.90\n加入进货单\n玫瑰保湿面膜\n"));
    }
}
