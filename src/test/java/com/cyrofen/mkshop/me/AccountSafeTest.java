/*
 * Drives the account-safety flow for the user that LoggedIn stores. It checks the masked phone on
 * the account screen, verifies the old number with a code, then binds a new number with a second
 * code. Each code is read back from the shop's store under a key of the form
 * sms:<phone>:<purpose>, so the test types exactly what the backend saved. A second case types a
 * wrong code on the bind screen and checks that both the screen and the stored phone stay as they
 * were.
 */
package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AccountSafeTest extends LoggedIn {

    private static TextView view(Activity screen, int id) {
        return (TextView) screen.findViewById(id);
    }

    @Test
    public void verifiesTheOldPhoneWithACodeThenBindsTheNewOne() throws Exception {
        Activity safe = Drive.route("cyrofen://account_safe");
        // The user's number 13800000001 is shown as its first three and last four digits with the
        // middle four masked.
        assertEquals("138****0001", view(safe, R.id.tv_cellphone).getText().toString());

        click(safe.findViewById(R.id.rl_modify_phone));
        final Activity verify = Drive.next();
        assertEquals("绑定新手机", view(verify, R.id.tv_title).getText().toString());
        click(verify.findViewById(R.id.tv_auth_code));
        // The code button turns disabled once the request is sent; waiting for that first makes
        // the one-second idle below land on a known countdown value.
        Drive.until(() -> !verify.findViewById(R.id.tv_auth_code).isEnabled());
        Drive.idle(1000);
        assertEquals("59秒", view(verify, R.id.tv_auth_code).getText().toString());
        // The code sent for the old number is stored under its reset key, so the correct value is
        // typed without reading any message.
        view(verify, R.id.et_auth_code).setText((String) shop.store.get("sms:13800000001:reset"));
        click(verify.findViewById(R.id.btn_next));
        // nextScreen is needed because the bind screen starts only after the backend has answered
        // the code check.
        Activity bind = nextScreen();

        view(bind, R.id.et_phone).setText("13900000009");
        click(bind.findViewById(R.id.tv_obtain_auth_code));
        // This waits for the stored code rather than the button state, because the code must exist
        // before it can be typed.
        Drive.until(() -> shop.store.get("sms:13900000009:newphone") != null);
        view(bind, R.id.et_auth_code).setText((String) shop.store.get("sms:13900000009:newphone"));
        click(bind.findViewById(R.id.btn_complete));
        Activity back = nextScreen();
        assertEquals(AccountSafeActivity.class, back.getClass());
        assertEquals("139****0009", view(back, R.id.tv_cellphone).getText().toString());
        // The new number reaches the in-memory user model as well as the screen.
        assertEquals("13900000009", GlobalModel.getInstance().getUserModel(app).glShop.spmobile);
    }

    @Test
    public void aWrongCodeShowsTheStandInsMessageAndKeepsThePhone() throws Exception {
        final Activity bind = Drive.route("cyrofen://bind_new_phone");
        view(bind, R.id.et_phone).setText("13900000009");
        click(bind.findViewById(R.id.tv_obtain_auth_code));
        Drive.until(() -> !bind.findViewById(R.id.tv_obtain_auth_code).isEnabled());
        view(bind, R.id.et_auth_code).setText("000000");
        click(bind.findViewById(R.id.btn_complete));
        // The screen must still be open and the model must still hold the original number after
        // the refused code.
        Drive.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertEquals("13800000001", GlobalModel.getInstance().getUserModel(app).glShop.spmobile);
    }
}
