package com.cyrofen.mkshop.shopping;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;


import com.alipay.sdk.app.PayTask;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.UserModel;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * A logged-in, approved shop owner buying from the stand-in, whose cart starts as its data file;
 * the pay stand-ins answer unpaid. The screen is tall enough to hold the whole cart.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class Shopper extends Drive {
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // Removing the stored keys makes later reads start again from their data files.
        shop.store.remove("cart");
        shop.store.remove("collects");
        shop.store.remove("vouchers");
        shop.store.remove("addresses");
        // Both pay SDKs answer unpaid unless a test switches them.
        PayTask.setPaidForTest(false);
        WXAPIFactory.setPaidForTest(false);
        UserModel user = new UserModel();
        user.userid = "101";
        user.thrid = "S101";
        user.thrState = "1";
        user.username = "13800000001";
        user.realname = "王芳";
        user.dcxlevel = 3;
        user.glShop = new ShopModel();
        // This spid is what added cart lines carry as spid.
        user.glShop.spid = "S101";
        // This area code is what the detail page URL carries.
        user.glShop.spareacode = "310115";
        user.glShop.spcompany = "上海美丽小店有限公司";
        user.glShop.agprovincename = "上海市";
        user.glShop.spareaname = "浦东新区";
        user.glShop.agareaname = "";
        user.glShop.spaddress = "张杨路500号";
        GlobalModel.getInstance().setUserModel(app, user);
        // Logged-in state is both the model's user and the username stored in the preferences.
        app.getSharedPreferences(GlobalModel.SETTING, Context.MODE_PRIVATE).edit()
                .putString(GlobalModel.USERNAME, user.username).apply();
    }

    @After
    public void logOut() {
        // GlobalModel is a singleton, so the user is cleared to keep it from reaching the next
        // test.
        GlobalModel.getInstance().setUserModel(app, null);
    }

    /**
     * Taps the view inside a list row, as a finger would: the list's touch listeners get it. The
     * clock first passes the double-tap time, so that two taps are two taps.
     */
    protected static void tap(View view) {
        Drive.idle(ViewConfiguration.getDoubleTapTimeout() + 100);
        ViewParent parent = view.getParent();
        while (!(parent instanceof RecyclerView)) parent = parent.getParent();
        RecyclerView list = (RecyclerView) parent;
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        // Points are relative to the list, at the view's centre. A 60-wide view at screen x 200 in
        // a list at x 0 gives x = 230.
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, as a short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        Drive.idle(100);
    }

    /** The view of the list's row at the position. */
    protected static View row(RecyclerView list, int position) {
        // Only laid-out rows have holders. A row off screen gives null and throws
        // NullPointerException, which is why the Config makes the screen tall.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
