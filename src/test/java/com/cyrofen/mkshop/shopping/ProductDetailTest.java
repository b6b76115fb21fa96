/*
 * Exercises the product detail screen and the dialogs it opens. The goods page runs in a web view,
 * which can ask through the bridge for an image viewer, a coupon list or a promotion. Collecting
 * and sharing are driven from the screen's own buttons. A SKU dialog adds goods to the cart or
 * buys them at once. Static helpers wrap the common steps: opening a product and waiting until it
 * is ready, playing bridge calls, locating the SKU dialog and searching view trees. The tests
 * combine these helpers and then compare prices, quantities and the cart or order requests read
 * back through shop.last.
 */
package com.cyrofen.mkshop.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.order.CheckOrderActivity;
import com.cyrofen.mkshop.order.promotions.PromotionsActivity;
import com.elvilio.jsbridge.WVJBWebView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends Shopper {

    /** The product's detail page, once its goods and the cart count have come. */
    public static Activity detail(int pdid) throws Exception {
        final Activity detail = Drive.route("cyrofen://productdetail?pdid=" + pdid);
        // Waiting on both views keeps tests from reading the badge before its count is set.
        Drive.until(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The page calls the app's handler, as its script does through the bridge. */
    static void pageCalls(Activity detail, String handler, String data) {
        WVJBWebView page = detail.findViewById(R.id.wv_base);
        ((WVJBWebView.BridgeInterface) shadowOf((WebView) page).getJavascriptInterface("WVJBInterface")).send(handler, data, "");
        Drive.idle(100);
    }

    static View skuDialog(Activity detail) {
        // getView is null unless the dialog has been shown, so each test opens it by tapping
        // first.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("skushow");
        return dialog.getView();
    }

    static void click(View view) {
        view.performClick();
        // Idles 100 ms after each click so the work it started finishes before the next check.
        Drive.idle(100);
    }

    @Test
    public void productDetailShowsTheGoodsPageAndCollectsAndShares() throws Exception {
        Activity detail = detail(2001);
        // The page loads with the product id, an area code and an in-app flag as query parameters.
        assertEquals("https://pt.shop.example/mkshop/productdetail?pdid=2001&areacode=310115&isApp=true",
                shadowOf((WebView) detail.findViewById(R.id.wv_base)).getLastLoadedUrl());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        assertTrue(detail.findViewById(R.id.tv_add_shopcart).isEnabled());

        final ImageView collect = detail.findViewById(R.id.tv_collect);
        click(collect);
        // The icon is compared by the resource it was created from. The first click collects and
        // sends the user and product ids, and the second click restores the uncollected icon.
        Drive.until(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.good_detail_collect);
        assertEquals("{\"userid\":\"101\",\"pdid\":\"2001\"}", shop.last("/usPdCollection/a/add.json").get("usPdCollection"));
        click(collect);
        Drive.until(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.good_detail_uncollect);

        click(detail.findViewById(R.id.ib_share));
        Dialog share = ShadowDialog.getLatestDialog();
        click((View) find(share.getWindow().getDecorView(), "微信").getParent());
        assertEquals(Wechat.NAME, ShareSDK.lastSharedPlatform().getName());
        assertEquals("玻尿酸补水面膜", ShareSDK.lastShared().get("title"));
        // The shared link drops the area code and app flag that the page was loaded with.
        assertEquals("https://pt.shop.example/mkshop/productdetail?pdid=2001", ShareSDK.lastShared().get("url"));
    }

    @Test
    public void thePageShowsTheImagesAndTheCouponsToTake() throws Exception {
        Activity detail = detail(2001);
        pageCalls(detail, "browseImg", "{\"index\":1,\"list\":[\"pd/2001.jpg\",\"pd/2001-2.jpg\"]}");
        // The image viewer is a dialog whose content view's first child is the pager; the call's
        // index 1 opens it on the second of the two images.
        ViewPager images = (ViewPager) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(1, images.getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss();

        pageCalls(detail, "productcoupons", "{\"pdid\":2001}");
        DialogFragment coupons = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("coupon_dialog");
        final RecyclerView list = coupons.getView().findViewById(R.id.rv_coupon);
        // Two coupons come back; the extra idle lets their rows bind before their texts are read.
        Drive.until(() -> list.getAdapter().getItemCount() == 2);
        Drive.idle(100);
        String texts = Drive.texts(coupons.getView());
        assertTrue(texts, texts.contains("￥20.00") && texts.contains("满200.00元使用") && texts.contains("无门槛使用"));
        tap(row(list, 0).findViewById(R.id.tv_get));
        // The first take succeeds and requests coupon 501; taking the same row again gets the
        // already-taken message.
        Drive.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("501", shop.last("/opVoucherUser/a/addVoucherByMidVid.json").get("vid"));
        tap(row(list, 0).findViewById(R.id.tv_get));
        Drive.until(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePageOpensItsPromotionWithItsGoods() throws Exception {
        Activity detail = detail(2001);
        pageCalls(detail, "openactivebyuri", "{\"uri\":\"cyrofen://promotions?mid=61&mend=2027-12-31%2023:59:59&desc=满300元减30元\"}");
        final Activity promotion = Drive.next();
        assertTrue(promotion instanceof PromotionsActivity);
        Drive.until(() -> Drive.texts(promotion).contains("氨基酸洁面乳"));
        String texts = Drive.texts(promotion);
        assertTrue(texts, texts.contains("满300元减30元") && texts.contains("玻尿酸补水面膜") && texts.contains("¥49.00") && texts.contains("¥59.00"));
        tap(row((RecyclerView) promotion.findViewById(R.id.rv_product), 1));
        // Row 1 is the second goods row, and tapping it passes that product's id to the next
        // screen as a string extra.
        assertEquals("2003", Drive.next().getIntent().getStringExtra("pdid"));
    }

    @Test
    public void aChosenSkuGoesIntoTheCartAndTheBadgeRises() throws Exception {
        Activity detail = detail(2003);
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        click(detail.findViewById(R.id.tv_add_shopcart));
        View dialog = skuDialog(detail);
        String texts = Drive.texts(dialog);
        // This product opens at a quantity of 3, so the total is 3 × 59.00 = 177.00. Buy now is
        // hidden because the dialog was opened to add to the cart.
        assertTrue(texts, texts.contains("¥59.00") && texts.contains("数量") && texts.contains("共3支") && texts.contains("¥177.00"));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_buy_immediately).getVisibility());

        click(dialog.findViewById(R.id.tv_add2shopcart));
        // The badge rises by one, from 3 to 4, not by the three pieces added.
        Drive.until(() -> "4".equals(((TextView) detail.findViewById(R.id.tv_num)).getText().toString()));
        assertEquals("[{\"spid\":\"S101\",\"brid\":\"501\",\"pdid\":2003,\"skuid\":30031,\"cartnumber\":3,\"cartid\":0,\"ismixd\":\"0\",\"pdtype\":\"0\"}]",
                shop.last("/osCart/a/addcarts.json").get("osCarts"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswerThatComesAfterTheScreenWasSavedStillClosesTheDialog() throws Exception {
        Activity detail = detail(2003);
        click(detail.findViewById(R.id.tv_add_shopcart));
        final View dialog = skuDialog(detail);
        // performClick is called without idling so the screen can save its state while the request
        // is still out.
        dialog.findViewById(R.id.tv_add2shopcart).performClick();
        // After a state save, a plain dismiss would throw; the dialog still closes because the
        // fragment's close dismisses while allowing state loss.
        new Instrumentation().callActivityOnSaveInstanceState(detail, new Bundle());
        Drive.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isAttachedToWindow());
    }

    @Test
    public void theCountIsBoundedByTheStockAndAtLeastTheMinimumGoesIn() throws Exception {
        Activity detail = detail(2001);
        click(detail.findViewById(R.id.tv_add_shopcart));
        View dialog = skuDialog(detail);
        RecyclerView skus = dialog.findViewById(R.id.rv_product_sku);
        assertTrue(Drive.texts(dialog).contains("¥49.00-¥89.00"));
        // The picker's text field is edited directly, as typing into it would.
        EditText tenPieces = ((com.eme.numberpickerlibrary.NumberPickerView) row(skus, 0).findViewById(R.id.number_picker)).mNumText;
        tenPieces.setText("999");
        Drive.idle(100);
        // 999 is more than the stock allows and is cut back to 300, and the total text follows.
        assertEquals("300", tenPieces.getText().toString());
        assertTrue(Drive.texts(dialog).contains("共300盒"));

        tenPieces.setText("1");
        Drive.idle(100);
        click(dialog.findViewById(R.id.tv_add2shopcart));
        // A quantity of 1 is below this SKU's minimum of 2, so adding is refused with a toast.
        assertEquals("最少购买2盒", ShadowToast.getTextOfLatestToast());
        ViewGroup picker = row(skus, 0).findViewById(R.id.number_picker);
        // The picker's third child adds one: 1 + 1 = 2 boxes, and 2 × 89.00 = 178.00.
        click(picker.getChildAt(2));
        assertTrue(Drive.texts(dialog).contains("共2盒"));
        assertTrue(Drive.texts(dialog).contains("¥178.00"));
        click(dialog.findViewById(R.id.tv_add2shopcart));
        Drive.until(() -> shop.last("/osCart/a/addcarts.json") != null);
        assertTrue(shop.last("/osCart/a/addcarts.json").get("osCarts").contains("\"skuid\":30011,\"cartnumber\":2"));
    }

    @Test
    public void aProductOfTwoSpecsIsChosenPageByPage() throws Exception {
        Activity detail = detail(2005);
        click(detail.findViewById(R.id.tv_add_shopcart));
        View dialog = skuDialog(detail);
        String texts = Drive.texts(dialog);
        assertTrue(texts, texts.contains("¥59.00-¥99.00") && texts.contains("SPF50") && texts.contains("SPF30") && texts.contains("30ml"));
        // The SKU pager holds one list per spec page; the list with two rows is taken as the SPF50
        // page.
        RecyclerView spf50 = list((ViewGroup) dialog.findViewById(R.id.vp_sku), 2);
        ViewGroup picker = row(spf50, 0).findViewById(R.id.number_picker);
        click(picker.getChildAt(2));
        // Two clicks on the adding child bring the count to 2, and 2 × 99.00 = 198.00.
        click(picker.getChildAt(2));
        assertTrue(Drive.texts(dialog).contains("共2支"));
        assertTrue(Drive.texts(dialog).contains("¥198.00"));
        click(dialog.findViewById(R.id.tv_add2shopcart));
        Drive.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shop.last("/osCart/a/addcarts.json").get("osCarts").contains("\"pdid\":2005,\"skuid\":30051,\"cartnumber\":2"));
    }

    /** The list under the view that has the count of rows. */
    static RecyclerView list(ViewGroup view, int rows) {
        // Searches depth first in child order and returns the first list whose adapter has exactly
        // the given number of rows, or null if none does. A list with a different count is still
        // searched inside, because it is a view group too.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter().getItemCount() == rows) return (RecyclerView) child;
            if (child instanceof ViewGroup && list((ViewGroup) child, rows) != null) return list((ViewGroup) child, rows);
        }
        return null;
    }

    @Test
    public void buyNowChecksTheChosenSkuOut() throws Exception {
        Activity detail = detail(2003);
        click(detail.findViewById(R.id.tv_buy_immediately));
        View dialog = skuDialog(detail);
        // When the dialog is opened from buy now, it hides add-to-cart and keeps its own buy-now
        // button.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_add2shopcart).getVisibility());
        click(dialog.findViewById(R.id.tv_buy_immediately));
        Activity check = Drive.next();
        assertTrue(check instanceof CheckOrderActivity);
        Drive.until(() -> Drive.texts(check).contains("氨基酸洁面乳"));
        // The order check is told the goods are not from the cart, and no cart request is made.
        assertEquals("0", shop.last("/osOrder/a/cofirmorder.json").get("iscart"));
        assertNull(shop.last("/osCart/a/addcarts.json"));
    }

    /** The text view under the view whose text is the text. */
    public static TextView find(View view, String text) {
        // Matches the whole text exactly, testing the view itself first and then its children
        // depth first. The first match wins, and null means no view matched.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
