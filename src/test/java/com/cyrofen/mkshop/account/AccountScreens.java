package com.cyrofen.mkshop.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.backend.ShopBackend;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The account screens: typing, tapping, the stand-in's users and the pictures a user picks. */
public abstract class AccountScreens extends Drive {
    /**
     * Tests on the account screens: typing and tapping, logging in the backend's users, and the
     * pictures a user picks.
     */
    protected final Context app = RuntimeEnvironment.getApplication();

    /** The user and the shop being registered live in memory too: the next test starts without them. */
    @After
    public void logOut() {
        GlobalModel.getInstance().setUserModel(app, null);
        GlobalModel.getInstance().setShopModel(app, null);
    }

    /** The stand-in's user with this phone, stored as the app stores it after a login. */
    protected UserModel logIn(String phone) {
        // Reads the backend's user list, so logged-in tests use the same user the backend answers
        // for.
        for (com.google.gson.JsonElement item : ShopBackend.data("/users.json").getAsJsonArray()) {
            JsonObject entry = item.getAsJsonObject();
            if (entry.get("username").getAsString().equals(phone)) {
                UserModel user = new Gson().fromJson(entry.get("user"), UserModel.class);
                GlobalModel.getInstance().setUserModel(app, user);
                // The credentials go under the app's own keys, so a start made after this call can
                // log in again with them.
                app.getSharedPreferences(GlobalModel.SETTING, Context.MODE_PRIVATE).edit()
                        .putString(GlobalModel.USERNAME, phone)
                        .putString(GlobalModel.PASSWORD, entry.get("password").getAsString()).apply();
                return user;
            }
        }
        // An unknown phone fails the test here rather than leaving it logged out without notice.
        throw new IllegalArgumentException(phone);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The idle lets the work posted by the tap run before the next assertion.
        Drive.idle(100);
    }

    /** Types the phone, taps the code button and returns the SMS code the stand-in sent for that use. */
    protected String requestCode(Activity screen, int phoneField, int button, String phone, String type) throws Exception {
        type(screen, phoneField, phone);
        click(screen, button);
        // The backend keeps each code under "sms:" + phone + ":" + type, so a code for login
        // cannot stand in for one sent for reset or registration.
        Drive.until(() -> shop.store.get("sms:" + phone + ":" + type) != null);
        return (String) shop.store.get("sms:" + phone + ":" + type);
    }

    /** Taps 确定 on the picker dialog once it shows. */
    protected static void confirmPicker() throws Exception {
        // The latest dialog can be an older one, or one whose buttons are not in place yet, so the
        // wait holds until this one shows its 确定 button.
        Drive.until(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), "确定").performClick();
        Drive.idle(100);
    }

    private static View find(View view, String text) {
        // contentEquals compares the text of any CharSequence, styled or not. The search is depth
        // first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A photo in the app's files, as the gallery would hand it over. */
    protected Uri photo(String name, Bitmap bitmap) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so tests can compare the uploaded
            // bytes with this file's bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
