/*
 * Exercises the login screen in its two modes, password and SMS code, which tv_register switches
 * between. Each test checks what reached the test backend through shop.last, the user kept in
 * GlobalModel and the screen opened next; the refusal tests show the checks made before any
 * request.
 */
package com.cyrofen.mkshop.account;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.MainActivity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AccountScreens {

    @Test
    public void passwordLoginSendsTheMd5StoresTheUserAndOpensHome() throws Exception {
        Activity login = Drive.route("cyrofen://login");
        // Switches to password mode; the toggle's label then offers code login instead.
        click(login, R.id.tv_register);
        assertEquals("手机验证码登录", ((TextView) login.findViewById(R.id.tv_register)).getText().toString());
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        Drive.until(login::isFinishing);
        // The request carries the fixed 32-hex-digit digest that the test name calls the MD5, not
        // the typed text, and the same digest is saved under password for later starts.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", shop.last("/login.json").get("password"));
        assertEquals("101", GlobalModel.getInstance().getUserModel(app).userid);
        assertEquals("e14fcd72fc01736928c70c08a0328de5",
                app.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("password", null));
        assertTrue(Drive.next() instanceof MainActivity);
    }

    @Test
    public void codeLoginCountsDownTheCodeButtonAndOpensHome() throws Exception {
        Activity login = Drive.route("cyrofen://login");
        TextView obtain = login.findViewById(R.id.tv_obtain_dynamic_password);
        // Disabled while the phone field is empty; requestCode types a phone and then taps it.
        assertFalse(obtain.isEnabled());
        String code = requestCode(login, R.id.et_login_phone, R.id.tv_obtain_dynamic_password, "13800000001", "login");
        Drive.until(() -> !obtain.isEnabled());
        // The countdown starts at 60 seconds and drops by one per idled second; after 60 seconds
        // in all it offers to fetch again and is enabled.
        assertEquals("60秒", obtain.getText().toString());
        Drive.idle(1000);
        assertEquals("59秒", obtain.getText().toString());
        Drive.idle(59000);
        assertEquals("重新获取", obtain.getText().toString());
        assertTrue(obtain.isEnabled());

        type(login, R.id.et_dynamic_password, code);
        click(login, R.id.btn_login);
        Drive.until(login::isFinishing);
        assertEquals(code, shop.last("/loginByCode.json").get("phonecode"));
        assertEquals("101", GlobalModel.getInstance().getUserModel(app).userid);
        assertTrue(Drive.next() instanceof MainActivity);
    }

    @Test
    public void aMalformedPhoneOrAnEmptyFieldIsRefusedBeforeAnyCall() {
        Activity login = Drive.route("cyrofen://login");
        type(login, R.id.et_login_phone, "23800000001");
        // A number starting with 2 is refused by a local check: a toast and no sendmsg request.
        click(login, R.id.tv_obtain_dynamic_password);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shop.last("/cpUser/sendmsg.json"));
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.tv_register);
        type(login, R.id.et_username, "13800000001");
        // In password mode a username alone still leaves login disabled.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void aWrongPasswordShowsTheStandInsMessageAndStays() throws Exception {
        Activity login = Drive.route("cyrofen://login");
        click(login, R.id.tv_register);
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        Drive.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The backend's refusal is shown and the screen stays, with no user stored.
        assertFalse(login.isFinishing());
        assertNull(GlobalModel.getInstance().getUserModel(app));
    }
}
