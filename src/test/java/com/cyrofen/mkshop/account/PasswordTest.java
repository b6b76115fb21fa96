/*
 * Walks the forgotten-password path from the SMS code, through its check and the new password,
 * back to login. It reads the requests in shop.last and the backend's shop.store entries, which
 * the retry test also writes to change the backend's answer.
 */
package com.cyrofen.mkshop.account;

import android.app.Activity;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PasswordTest extends AccountScreens {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndLoginOpens() throws Exception {
        Activity login = Drive.route("cyrofen://login");
        click(login, R.id.tv_forget_password);
        Activity forget = Drive.next();
        assertTrue(forget instanceof ForgetPasswordActivity);
        String code = requestCode(forget, R.id.et_phone, R.id.tv_obtain_auth_code, "13800000003", "reset");
        type(forget, R.id.et_auth_code, code);
        click(forget, R.id.btn_next);
        Drive.until(() -> shop.last("/cpUser/checkcode.json") != null);
        // The short idle lets the reset screen open after the code check returns.
        Drive.idle(100);

        Activity reset = Drive.next();
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.et_password, "new12345");
        type(reset, R.id.et_password_affirm, "new12345");
        click(reset, R.id.btn_finish);
        Drive.until(() -> shop.last("/cpUser/resetpwd.json") != null);
        Drive.idle(100);
        assertTrue(Drive.next() instanceof LoginActivity);
        assertEquals("13800000003", shop.last("/cpUser/resetpwd.json").get("phone"));
        // The new password goes out as a fixed digest, not as the typed text.
        assertEquals("35767a085746613e9309f13b8e19fc38", shop.last("/cpUser/resetpwd.json").get("password"));
    }

    @Test
    public void aFailedResetIsTriedAgainWithTheSamePassword() throws Exception {
        Activity reset = Drive.route("cyrofen://reset_password/13800000003");
        type(reset, R.id.et_password, "new12345");
        type(reset, R.id.et_password_affirm, "new12345");
        click(reset, R.id.btn_finish);
        // Opened straight by its link, the phone was never verified, so the backend refuses; the
        // reset entry for the phone marks it verified, and the test then waits for that entry to
        // be cleared.
        Drive.until(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
        shop.store.put("reset:13800000003", true);
        click(reset, R.id.btn_finish);
        Drive.until(() -> shop.store.get("reset:13800000003") == null);
        // The retry sends the same digest as the full path in the first test, so the typed
        // password was kept.
        assertEquals("35767a085746613e9309f13b8e19fc38", shop.last("/cpUser/resetpwd.json").get("password"));
        assertTrue(Drive.next() instanceof LoginActivity);
    }

    @Test
    public void aWrongCodeIsRefusedByTheStandIn() throws Exception {
        Activity forget = Drive.route("cyrofen://forget_password");
        String code = requestCode(forget, R.id.et_phone, R.id.tv_obtain_auth_code, "13800000003", "reset");
        // Chooses a code sure to differ from the one that was sent.
        type(forget, R.id.et_auth_code, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.btn_next);
        Drive.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen opens after the refusal.
        assertNull(Drive.next());
    }
}
