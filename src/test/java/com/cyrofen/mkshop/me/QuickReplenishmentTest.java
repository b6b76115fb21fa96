/*
 * Drives the quick-replenishment screen end to end: it opens the screen by its route, waits for
 * the list of goods bought before, searches it by keyword, and then adds the one match to the cart
 * through the SKU dialog. Each step waits for a visible result before acting. Each check covers
 * both what the screen shows and what the last recorded request to that path carried.
 */
package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuickReplenishmentTest extends LoggedIn {

    @Test
    public void listsGoodsBoughtBeforeFindsOneAndPutsItBackIntoTheCart() throws Exception {
        final Activity quick = Drive.route("cyrofen://quickreplenishment");
        final RecyclerView list = (RecyclerView) quick.findViewById(R.id.rv_good_list);
        // The first load must hold exactly three rows; the idle that follows lets the rows bind
        // before their texts are read.
        Drive.until(() -> rows(list) == 3);
        Drive.idle(100);
        assertEquals("玻尿酸补水面膜", text(row(list, 0), R.id.tv_product_name));
        assertEquals("雅诗美妆旗舰店", text(row(list, 0), R.id.tv_product_brand));

        EditText search = (EditText) quick.findViewById(R.id.et_search);
        search.setText("洁面");
        // Firing the search action, not just setting the text, is what sends the keyword, which
        // then shows up in the list request as pdname.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Drive.until(() -> rows(list) == 1);
        Drive.idle(100);
        assertEquals("氨基酸洁面乳", text(row(list, 0), R.id.tv_product_name));
        assertEquals("洁面", shop.last("/osOrder/a/productrapidlist.json").get("pdname"));

        tap(row(list, 0).findViewById(R.id.tv_add_shopcart));
        // The SKU dialog is found by its fragment tag, so the wait ends as soon as the fragment
        // has been added.
        Drive.until(() -> ((FragmentActivity) quick).getSupportFragmentManager().findFragmentByTag("skuShow") != null);
        Drive.idle(100);
        View sku = ((DialogFragment) ((FragmentActivity) quick).getSupportFragmentManager().findFragmentByTag("skuShow")).getView();
        assertTrue(Drive.texts(sku).contains("共3支"));
        click(sku.findViewById(R.id.tv_add2shopcart));
        Drive.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The add-to-cart request carries the cart as one JSON string, so the check looks for the
        // product id inside that text.
        assertTrue(shop.last("/osCart/a/addcarts.json").get("osCarts").contains("\"pdid\":2003"));
    }
}
