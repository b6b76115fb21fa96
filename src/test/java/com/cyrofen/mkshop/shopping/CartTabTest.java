/*
 * Drives the cart as the main screen's fourth tab, where totals follow the checked rows and their
 * counts, edit mode deletes checked rows and a clean action removes lost goods. cartTab opens the
 * tab and waits until its list has rows. click and tap let the screen settle after each action, so
 * the next assertion sees the redrawn totals. Row positions are adapter positions, with store
 * headers among them, and they resolve only because the tall screen lays every row out.
 */
package com.cyrofen.mkshop.shopping;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.main.PurchasesFragment;
import com.cyrofen.mkshop.order.CheckOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CartTabTest extends Shopper {

    /** The main screen on its cart tab, once the cart has come. */
    static View cartTab() throws Exception {
        Activity main = Drive.route("cyrofen://homepage");
        ((FragmentTabHost) main.findViewById(R.id.fth_main_tab)).setCurrentTab(3);
        Drive.idle(100);
        View tab = null;
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PurchasesFragment) tab = fragment.getView();
        }
        final RecyclerView rows = tab.findViewById(R.id.rv_content);
        // More than one item means the rows have come; the idle after it lets them lay out, so
        // findViewHolderForAdapterPosition finds holders.
        Drive.until(() -> rows.getAdapter().getItemCount() > 1);
        Drive.idle(100);
        return tab;
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
        // The idle lets the click's posted redraws finish before assertions read the texts.
        Drive.idle(100);
    }

    @Test
    public void cartTabShowsTheCartWhoseTotalsFollowTheCheckedRowsAndCounts() throws Exception {
        View tab = cartTab();
        RecyclerView rows = tab.findViewById(R.id.rv_content);
        String texts = Drive.texts(tab);
        for (String text : new String[]{"雅诗美妆旗舰店", "玻尿酸补水面膜", "规格:10片装", "¥89.00/盒", "最低起批量2盒", "规格:5片装",
                "兰颜护肤", "烟酰胺亮肤精华", "失效商品", "花间集彩妆", "丝绒哑光口红", "共6件商品,", "合计:¥454.00",
                "(不含运费,预计获得利润率:57%)", "结算(6)"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }

        click(row(rows, 3), R.id.cb_default); // the 5-piece box off
        // Unchecking the 5-piece row removes its 2 boxes at 49.00: 454.00 - 98.00 = 356.00 and 6 -
        // 2 = 4 boxes.
        assertTrue(Drive.texts(tab).contains("合计:¥356.00"));
        assertTrue(Drive.texts(tab).contains("结算(4)"));

        click(tab, R.id.cb_checkall);
        // Checking all adds back the 98.00 row plus two unchecked units worth 336.00: 356 + 98 +
        // 336 = 790.00, and 4 + 2 + 2 = 8.
        assertTrue(Drive.texts(tab).contains("合计:¥790.00"));
        assertTrue(Drive.texts(tab).contains("结算(8)"));

        ViewGroup picker = row(rows, 2).findViewById(R.id.number_picker);
        // Child 2 of the number picker is its plus button.
        picker.getChildAt(2).performClick(); // + on the 10-piece box
        Drive.until(() -> shop.last("/osCart/a/updatenumbercheck.json") != null);
        // cartid 1 goes from 4 to 5 boxes and is saved at once; 790.00 + 89.00 = 879.00 and 8 + 1
        // = 9.
        assertEquals("[{\"cartid\":1,\"cartnumber\":5,\"ischeck\":\"1\"}]", shop.last("/osCart/a/updatenumbercheck.json").get("osCarts"));
        assertTrue(Drive.texts(tab).contains("合计:¥879.00"));
        assertTrue(Drive.texts(tab).contains("结算(9)"));

        click(tab, R.id.tv_op);
        Activity check = Drive.next();
        assertTrue(check instanceof CheckOrderActivity);
        String chosen = check.getIntent().getStringExtra("info");
        // The check-order screen gets the checked rows as JSON in "info", including the raised
        // count.
        assertTrue(chosen, chosen.contains("\"skuid\":30011,\"cartnumber\":5,\"cartid\":1") && chosen.contains("\"cartid\":2")
                && chosen.contains("\"cartid\":3"));
        assertEquals("1", check.getIntent().getStringExtra("type"));
    }

    @Test
    public void editModeDeletesTheCheckedRows() throws Exception {
        View tab = cartTab();
        RecyclerView rows = tab.findViewById(R.id.rv_content);
        click(tab, R.id.tv_edit);
        assertTrue(Drive.texts(tab).contains("完成"));
        assertTrue(Drive.texts(tab).contains("删除"));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.ll_money_show).getVisibility());

        click(row(rows, 2), R.id.cb_default);
        // Rows 2 and 3 were the only checked rows, so unchecking them leaves delete disabled.
        click(row(rows, 3), R.id.cb_default); // nothing checked: delete is off
        assertFalse(tab.findViewById(R.id.tv_op).isEnabled());
        click(row(rows, 7), R.id.cb_default);
        click(tab, R.id.tv_op);
        Drive.until(() -> !Drive.texts(tab).contains("烟酰胺亮肤精华"));
        // Only cartid 3, the row at position 7, is sent for deletion, and the mask rows stay.
        assertEquals("3", shop.last("/osCart/a/del.json").get("cartids"));
        assertTrue(Drive.texts(tab).contains("玻尿酸补水面膜"));
    }

    @Test
    public void cleaningTheLostGoodsDeletesThem() throws Exception {
        View tab = cartTab();
        RecyclerView rows = tab.findViewById(R.id.rv_content);
        // The clean action sits on the lost-goods row and deletes its cartid 4.
        tap(row(rows, 9).findViewById(R.id.tv_clean));
        Drive.until(() -> !Drive.texts(tab).contains("失效商品"));
        assertEquals("4", shop.last("/osCart/a/del.json").get("cartids"));
    }
}
