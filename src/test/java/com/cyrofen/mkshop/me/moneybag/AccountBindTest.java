/*
 * Tests binding a withdrawal account behind an SMS code. The verify screen asks for a code, the
 * bind screen takes the account and the name, and a result screen reports the outcome. Before each
 * test the shop's store holds no bound account and no sent code, and the owner is logged in with
 * the fixed phone, so any code found under that phone was sent by the test itself. Each new screen
 * is taken from Drive.next once it has started.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.cyrofen.mkshop.me.moneybag.MoneyBagTest.click;
import static com.cyrofen.mkshop.me.moneybag.MoneyBagTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountBindTest extends Drive {
    /**
     * The phone both logs the owner in and keys the sent code in the store as telcode plus the
     * phone, so both uses must agree.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void logIn() {
        // Clearing these keys first keeps an account or code left by an earlier test from deciding
        // this one.
        shop.store.remove("wallet.account");
        shop.store.remove("telcode:" + PHONE);
        MoneyBagTest.logInOwner(PHONE);
    }

    /** Asks for a code on the verify screen and returns the code the stand-in sent. */
    private String sendCode(final Activity verify) throws Exception {
        click(verify, R.id.tv_obtain_auth_code);
        // Waits for both the stored code and the disabled button, so the countdown has begun
        // before the code is returned.
        Drive.until(() -> shop.store.get("telcode:" + PHONE) != null && !verify.findViewById(R.id.tv_obtain_auth_code).isEnabled());
        return (String) shop.store.get("telcode:" + PHONE);
    }

    @Test
    public void theSmsCodeLetsTheOwnerBindANewAccount() throws Exception {
        Activity verify = Drive.route("cyrofen://modifyaccountverify");
        assertEquals("已绑定手机账号：" + PHONE, text(verify, R.id.tv_phone));
        assertFalse(verify.findViewById(R.id.btn_next).isEnabled());
        ((EditText) verify.findViewById(R.id.et_auth_code)).setText(sendCode(verify));
        assertTrue(verify.findViewById(R.id.btn_next).isEnabled());
        click(verify, R.id.btn_next);
        // The one-element array lets the lambda keep the activity it found, because a lambda can
        // only capture effectively final locals.
        final Activity[] shown = new Activity[1];
        Drive.until(() -> (shown[0] = Drive.next()) != null);
        Activity bind = shown[0];
        assertTrue(bind instanceof ModifyAccountBindActivity);

        ((EditText) bind.findViewById(R.id.et_account)).setText("lina@example.com");
        // With only the account filled in, confirm stays disabled; the name is needed too.
        assertFalse(bind.findViewById(R.id.tv_confirm).isEnabled());
        ((EditText) bind.findViewById(R.id.et_username)).setText("李娜");
        click(bind, R.id.tv_confirm);
        Drive.until(() -> (shown[0] = Drive.next()) != null);
        Activity result = shown[0];
        assertTrue(result instanceof AccountBindDetailsActivity);
        assertEquals("绑定成功", text(result, R.id.iv_money_state_text));
        assertEquals("lina@example.com", text(result, R.id.tv_agaliaccount));
        assertEquals("李娜", text(result, R.id.tv_agaliname));

        click(result, R.id.bt_submit);
        // Confirming on the result screen returns to the wallet, and the withdrawal screen then
        // shows the newly bound account.
        assertTrue(Drive.next() instanceof MyMoneyBagActivity);
        final Activity withdraw = Drive.route("cyrofen://withdrawal");
        Drive.until(() -> text(withdraw, R.id.tv_account).equals("支付宝账户（lina@example.com) >"));
    }

    @Test
    public void aWrongCodeIsRefusedAndStaysOnTheScreen() throws Exception {
        Activity verify = Drive.route("cyrofen://modifyaccountverify");
        String code = sendCode(verify);
        // Makes a wrong code by raising the sixth digit by one modulo ten, so 123459 becomes
        // 123450; the code must have at least six characters.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        ((EditText) verify.findViewById(R.id.et_auth_code)).setText(wrong);
        click(verify, R.id.btn_next);
        Drive.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must start no screen.
        assertNull(Drive.next());
        assertEquals(wrong, shop.last("/flWallet/validateCode.json").get("telcode"));
    }

    @Test
    public void aSentCodeHoldsTheLinkForSixtySeconds() throws Exception {
        Activity verify = Drive.route("cyrofen://modifyaccountverify");
        sendCode(verify);
        // After one second the button shows a countdown in seconds; after sixty more it offers to
        // resend and is enabled again.
        Drive.idle(1000);
        assertTrue(text(verify, R.id.tv_obtain_auth_code).endsWith("秒"));
        Drive.idle(60000);
        assertEquals("重新获取", text(verify, R.id.tv_obtain_auth_code));
        assertTrue(verify.findViewById(R.id.tv_obtain_auth_code).isEnabled());
    }

    @Test
    public void theFailureRouteShowsAFailedBind() throws Exception {
        // The result screen can be opened straight from its route; isSuccess=false selects the
        // failed state, which hides the success details.
        Activity result = Drive.route("cyrofen://accountbinddetail?isSuccess=false");
        assertEquals("绑定失败", text(result, R.id.iv_money_state_text));
        assertEquals(View.GONE, result.findViewById(R.id.ll_money_bind_success).getVisibility());
    }
}
