/*
 * Covers the shop owner's wallet: the summary screen reached from the Me tab, withdrawing the
 * balance and the two rules that refuse it, binding or changing the payout account, and the lists
 * of withdrawals, income flow, commissions and allies. Before each test the wallet keys are
 * removed from the shop's store and a logged-in owner is written into the app's global model and
 * settings. The static helpers for logging in, reading text and clicking are also used by the
 * account-binding tests in this package. Most tests open a screen by route, wait until its data
 * shows, then act and check both the screen and the recorded requests.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.backend.ShopBackend;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.UserModel;
import com.dreamiii.network.ServiceGenerator;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyBagTest extends Drive {
    /**
     * Application context, used to read string resources for the expected texts.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A logged-in shop owner, and the wallet as the stand-in's data files hold it. */
    @Before
    public void logIn() {
        // Removing these four keys means each test starts from the backend's default wallet rather
        // than one changed by an earlier test.
        for (String key : new String[]{"wallet.balance", "wallet.account", "wallet.withdrawals", "wallet.flow"}) {
            shop.store.remove(key);
        }
        logInOwner("13800000001");
    }

    /** Stores the shop owner, whose shop has the phone, as the app does on login. */
    static void logInOwner(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        UserModel user = new UserModel();
        user.userid = "101";
        user.thrState = "1";
        user.username = phone;
        user.glShop = new ShopModel();
        user.glShop.spmobile = phone;
        GlobalModel.getInstance().setUserModel(app, user);
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("username", phone)
                .putString("password", "e14fcd72fc01736928c70c08a0328de5").apply();
    }

    static String text(Activity activity, int id) {
        // Fails with ClassCastException if the view is not a TextView, and with
        // NullPointerException if the id is not in the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The class of the screen the app started last (without showing it). */
    private String started() {
        // Takes the next start off the application's queue, so each call uses up one start; when
        // none is queued getNextStartedActivity returns null and this throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks the view, and lets the main looper run (ButterKnife takes one click a frame). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the looper right after the click also lets a started screen or toast appear
        // before the caller checks.
        Drive.idle(0);
    }

    /** Taps the list's row at the position as a finger would. */
    private static void tap(RecyclerView list, int position) {
        // The row must be laid out, because findViewByPosition returns null for a position that is
        // off screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Touches the row's centre in the list's coordinates; for example, a row at left 0 with
        // width 480 gives x = 240.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, so the list reads it as a tap, not as a
        // drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void meTabOpensTheMoneyBagWhichShowsTheWalletAndLinksToItsScreens() throws Exception {
        Activity main = Drive.route("cyrofen://homepage");
        ((FragmentTabHost) main.findViewById(R.id.fth_main_tab)).setCurrentTab(4);
        Drive.idle(100);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        click(main, R.id.rl_event_op2);
        final Activity bag = Drive.next();
        assertTrue(bag instanceof MyMoneyBagActivity);
        // The figures come from the backend's default wallet and are shown with two decimals.
        Drive.until(() -> text(bag, R.id.tv_money).equals("1280.50"));
        assertEquals("356.20", text(bag, R.id.tv_left_price));
        assertEquals("8650.80", text(bag, R.id.tv_right_price));
        assertEquals("5", text(bag, R.id.tv_num0));
        assertEquals("68.40", text(bag, R.id.tv_num1));
        assertEquals("12", text(bag, R.id.tv_num2));
        assertEquals("37", text(bag, R.id.tv_num3));

        // Each click should start exactly one screen; started() uses up that start, so the next
        // check sees the following one.
        click(bag, R.id.tv_withdraw);
        assertEquals(WithDrawActivity.class.getName(), started());
        click(bag, R.id.rl_income_detail);
        assertEquals(PayDetailsActivity.class.getName(), started());
        click(bag, R.id.rl_withdraw_history);
        assertEquals(PresentRecordActivity.class.getName(), started());
        click(bag, R.id.ll_commissioning);
        assertEquals(CommissioningActivity.class.getName(), started());
        click(bag, R.id.ll_pile_ally);
        assertEquals(PileAllyActivity.class.getName(), started());
        click(bag, R.id.tv_moneybag_help);
        Drive.idle(100);
        // The help link opens a dialog fragment instead of a screen.
        assertTrue(((MyMoneyBagActivity) bag).getSupportFragmentManager().findFragmentByTag("dialog") instanceof MyMoneyBagDialog);
    }

    @Test
    public void aFailedCallLeavesTheNetworkError() throws Exception {
        // Pointing the API at a closed local port makes each call fail, so the screen falls back
        // to its error layout showing the network-error text.
        ServiceGenerator.changeApiBaseUrl("http://127.0.0.1:1");
        final Activity bag = Drive.route("cyrofen://mymoneybag");
        Drive.until(() -> Drive.texts(bag.findViewById(R.id.error_layout)).contains(app.getString(R.string.empty_network_error)));
    }

    @Test
    public void withdrawingTheBalanceLowersItAndListsTheWithdrawal() throws Exception {
        final Activity withdraw = Drive.route("cyrofen://withdrawal");
        Drive.until(() -> text(withdraw, R.id.tv_money).equals("¥1280.50"));
        assertEquals("支付宝账户（wangfang@example.com) >", text(withdraw, R.id.tv_account));
        click(withdraw, R.id.btn_confirm);
        // The screen finishing is the sign that the withdrawal was accepted.
        Drive.until(withdraw::isFinishing);
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        // The whole balance of 1280.50 is sent as wdamount and is recorded as 1280.5, without the
        // trailing zero.
        assertEquals("1280.5", shop.last("/flShopWithdrawals/a/save.json").get("wdamount"));

        final Activity bag = Drive.route("cyrofen://mymoneybag");
        // After the withdrawal the balance reads zero and the records list has four rows, one more
        // than the default three.
        Drive.until(() -> text(bag, R.id.tv_money).equals("0.00"));
        final Activity records = Drive.route("cyrofen://presentrecord");
        Drive.until(() -> ((RecyclerView) records.findViewById(R.id.rv_presentrecord)).getAdapter().getItemCount() == 4);
        Drive.idle(100);
        assertTrue(Drive.texts(records).startsWith("提现处理中\n"));
    }

    @Test
    public void anAmountBelowTheLowestIsRefused() throws Exception {
        // With a zero balance, confirming runs into the lowest-amount rule of 1.00, and the screen
        // stays open.
        shop.store.put("wallet.balance", BigDecimal.ZERO);
        final Activity withdraw = Drive.route("cyrofen://withdrawal");
        Drive.until(() -> text(withdraw, R.id.tv_money).equals("¥0.00"));
        click(withdraw, R.id.btn_confirm);
        Drive.until(() -> "单笔提现不能低于1.00元".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void anAmountAboveTheBalanceIsRefused() throws Exception {
        final Activity withdraw = Drive.route("cyrofen://withdrawal");
        Drive.until(() -> text(withdraw, R.id.tv_money).equals("¥1280.50"));
        // The stored balance is lowered only after the screen has shown 1280.50, so the shown
        // amount and the stored one differ at confirm; the refusal follows the stored value, which
        // stays unchanged.
        shop.store.put("wallet.balance", new BigDecimal("100.00"));
        click(withdraw, R.id.btn_confirm);
        Drive.until(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(new BigDecimal("100.00"), shop.store.get("wallet.balance"));
    }

    @Test
    public void confirmingWhenTheWithdrawalDataFailedSendsNothing() throws Exception {
        // The old handler is kept and put back in finally, so the failure cannot carry over into
        // later tests.
        ShopBackend.Handler data = shop.handler("/flWallet/a/withDrawData.json");
        // The failure carries a code and a message; the message is what the screen shows as a
        // toast.
        shop.on("/flWallet/a/withDrawData.json", params -> { throw new ShopBackend.Failure("1", "系统繁忙"); });
        try {
            final Activity withdraw = Drive.route("cyrofen://withdrawal");
            Drive.until(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
            click(withdraw, R.id.btn_confirm);
            assertFalse(withdraw.isFinishing());
            // No save request may be recorded when the withdrawal data failed to load.
            assertNull(shop.last("/flShopWithdrawals/a/save.json"));
        } finally {
            shop.on("/flWallet/a/withDrawData.json", data);
        }
    }

    @Test
    public void withoutABoundAccountTheAccountRowAsksToBindOne() throws Exception {
        // An empty account object makes the screen treat the account as unbound and offer to set
        // one.
        shop.store.put("wallet.account", new JsonObject());
        final Activity withdraw = Drive.route("cyrofen://withdrawal");
        Drive.until(() -> text(withdraw, R.id.tv_account).equals("去设置 >"));
        click(withdraw, R.id.rl_withdraw_account);
        assertEquals(ModifyAccountVerifyActivity.class.getName(), started());
    }

    @Test
    public void aBoundAccountIsChangedThroughTheDialog() throws Exception {
        final Activity withdraw = Drive.route("cyrofen://withdrawal");
        Drive.until(() -> text(withdraw, R.id.tv_account).startsWith("支付宝账户"));
        click(withdraw, R.id.rl_withdraw_account);
        Drive.idle(100);
        BindAccountDialog dialog = (BindAccountDialog) ((WithDrawActivity) withdraw).getSupportFragmentManager().findFragmentByTag("binddialog");
        ((android.support.v7.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Drive.idle(0);
        assertEquals(ModifyAccountVerifyActivity.class.getName(), started());
    }

    @Test
    public void withdrawalRecordsListAndOpenTheirDetail() throws Exception {
        final Activity records = Drive.route("cyrofen://presentrecord");
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_presentrecord);
        // Three default records; the joined text gives each row's status, time and amount, one per
        // line.
        Drive.until(() -> list.getAdapter().getItemCount() == 3);
        Drive.idle(100);
        assertEquals("提现成功\n2024-11-18 09:30:12\n500.00\n提现失败\n2024-10-25 20:15:44\n300.00\n"
                + "提现成功\n2024-10-02 11:05:30\n800.00\n", Drive.texts(list));
        // Row 0 is the newest record, and its detail shows that record's amount, state, account
        // and completion time.
        tap(list, 0);
        Activity detail = Drive.next();
        assertTrue(detail instanceof PresentRecordDetailsActivity);
        assertEquals("¥500.00", text(detail, R.id.tv_present_record_wdamount));
        assertEquals("提现成功", text(detail, R.id.tv_present_record_awfstate));
        assertEquals("wangfang@example.com", text(detail, R.id.tv_present_record_agaliaccount));
        assertEquals("2024-11-19 14:02:45", text(detail, R.id.tv_present_record_successdate));
    }

    @Test
    public void payDetailsListTheIncomeFlowAndOpenTheirDetail() throws Exception {
        final Activity details = Drive.route("cyrofen://paydetails");
        final RecyclerView list = (RecyclerView) details.findViewById(R.id.rv_paydetails);
        // Four flow entries; incomes show with a plus sign and the withdrawal with a minus sign.
        Drive.until(() -> list.getAdapter().getItemCount() == 4);
        Drive.idle(100);
        assertEquals("分销\n2024-11-20 18:30:01\n+39.80\n德昌祥推广奖励\n2024-11-19 12:05:44\n+28.60\n"
                + "提现\n2024-11-18 09:30:12\n-500.00\n盟友佣金\n2024-11-16 21:08:33\n+15.60\n", Drive.texts(list));
        // Row 2 is the withdrawal, so its detail labels the amount as spent and shows the payout
        // account row.
        tap(list, 2);
        Activity detail = Drive.next();
        assertTrue(detail instanceof PayDetailsDetailsActivity);
        assertEquals("支出金额", text(detail, R.id.tv_pay_details_details_inamount_lefttext));
        assertEquals("¥500.00", text(detail, R.id.tv_pay_details_details_inamount));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_pay_details_details_agaliaccount).getVisibility());
        assertEquals("wangfang@example.com", text(detail, R.id.tv_pay_details_details_agaliaccount));
    }

    @Test
    public void commissionsPageTenAtATime() throws Exception {
        final Activity commissions = Drive.route("cyrofen://commissioning");
        final RecyclerView list = (RecyclerView) commissions.findViewById(R.id.rv_commission);
        // The first page holds ten items; scrolling to the last row loads more, which brings the
        // total to twelve.
        Drive.until(() -> ((CommissioningActivity) commissions).mCommissioningAdapter.getData().size() == 10);
        Drive.idle(100);
        assertTrue(Drive.texts(list).startsWith("13912340001\n上海市浦东新区\n￥1268.4\n"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Drive.until(() -> ((CommissioningActivity) commissions).mCommissioningAdapter.getData().size() == 12);
        // The load-more request asks for page 1, and the twelfth item is the last phone in the
        // series.
        assertEquals("1", shop.last("/flWallet/a/getLockShopList.json").get("page"));
        assertEquals("13912340012", ((CommissioningActivity) commissions).mCommissioningAdapter.getData().get(11).getSpmobile());
    }

    @Test
    public void alliesListTheirShops() throws Exception {
        final Activity allies = Drive.route("cyrofen://pileally");
        final RecyclerView list = (RecyclerView) allies.findViewById(R.id.rv_pileally);
        // Waits on the adapter data rather than on the views; the idle after it lets the rows bind
        // before their text is read.
        Drive.until(() -> ((PileAllyActivity) allies).mPileAllyAdapter.getData().size() == 10);
        Drive.idle(100);
        assertTrue(Drive.texts(list).startsWith("13912340001\n丽人美妆店\n13912340002\n花漾化妆品\n"));
    }
}
