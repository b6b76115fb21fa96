/*
 * Follows registration from the login screen: the SMS code and invite code, the agreement that
 * must be ticked, the password screen and the success screen. It then checks the ShopModel sent as
 * JSON in reg.json and the user and username stored; the other tests cover the success screen's
 * next step and the refusals made before any request.
 */
package com.cyrofen.mkshop.account;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountScreens {

    @Test
    public void registerWithPhoneCodeAndPasswordEndsInRegisterSuccess() throws Exception {
        Activity login = Drive.route("cyrofen://login");
        click(login, R.id.btn_resiger);
        Activity register = Drive.next();
        assertTrue(register instanceof RegiserActivity);
        // The "reg" use keys this code in the backend's store apart from the login and reset
        // codes.
        String code = requestCode(register, R.id.et_phone, R.id.tv_obtain_auth_code, "13900000001", "reg");
        type(register, R.id.et_auth_code, code);
        type(register, R.id.et_invite_code, "HZ2019");
        // Next stays disabled until the agreement box is ticked, even with both codes filled.
        assertFalse(register.findViewById(R.id.btn_next).isEnabled());
        click(register, R.id.tv_protocol);
        assertEquals("用户注册协议", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        click(register, R.id.btn_next);
        Drive.until(() -> shop.last("/cpUser/regcheck.json") != null);
        Drive.idle(100);

        Activity password = Drive.next();
        assertTrue(password instanceof SetPasswordActivity);
        type(password, R.id.et_password, "pass1234");
        type(password, R.id.et_password_affirm, "pass1234");
        click(password, R.id.btn_next);
        Drive.until(() -> GlobalModel.getInstance().getUserModel(app) != null);
        Drive.idle(100);
        assertTrue(Drive.next() instanceof RegiserSuccessActivity);

        // The glShop parameter is the new shop as JSON: the phone, the invite code, and the
        // password as a fixed digest rather than the typed text.
        ShopModel sent = new com.google.gson.Gson().fromJson(shop.last("/reg.json").get("glShop"), ShopModel.class);
        assertEquals("13900000001", sent.spmobile);
        assertEquals("HZ2019", sent.aginvitecode);
        assertEquals("b472995180849656342a76115399d887", sent.password);
        assertEquals("7", GlobalModel.getInstance().getUserModel(app).thrState);
        assertEquals("13900000001", app.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("username", null));
    }

    @Test
    public void registerSuccessGoesOnToTheShopInformation() {
        // Stores the user 13800000004 as a login would before the success screen opens.
        logIn("13800000004");
        Activity success = Drive.route("cyrofen://register_success");
        click(success, R.id.tv_continue_shop);
        assertTrue(success.isFinishing());
        assertTrue(Drive.next() instanceof InformationApproveActivity);
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() throws Exception {
        Activity register = Drive.route("cyrofen://regiser");
        type(register, R.id.et_phone, "13800000001");
        click(register, R.id.tv_obtain_auth_code);
        Drive.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // This phone is already registered: the backend's message is shown and the button stays
        // enabled.
        assertTrue(register.findViewById(R.id.tv_obtain_auth_code).isEnabled());
    }

    @Test
    public void setPasswordRefusesAShortOrUnequalPasswordBeforeAnyCall() {
        Activity password = Drive.route("cyrofen://set_password");
        // Five characters is below the six-character minimum that the toast states.
        type(password, R.id.et_password, "12345");
        type(password, R.id.et_password_affirm, "12345");
        click(password, R.id.btn_next);
        assertEquals("密码为6-20位字母或数字", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_password_affirm, "123456");
        // The two fields now differ, 1234567 against 123456, which fails the equality check;
        // neither case sends reg.json.
        type(password, R.id.et_password, "1234567");
        click(password, R.id.btn_next);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shop.last("/reg.json"));
    }
}
