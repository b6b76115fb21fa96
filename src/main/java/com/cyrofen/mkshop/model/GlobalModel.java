/*
 * Eagerly created singleton that keeps the logged-in user and the shop in memory and mirrors each
 * to its own file in internal storage through AndroidFileUtil. Setters update the field and write
 * the file, while getters return the field when it is set and otherwise read the file. Static
 * helpers read the SharedPreferences file named by SETTING to decide whether a user is logged in,
 * then map the stored user's thrState to an error code.
 */
package com.cyrofen.mkshop.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrofen.mkshop.util.AndroidFileUtil;

import java.io.File;

/**
 * 此model封装了app级的全局参数，主要是整个app公用的
 */
public class GlobalModel {
    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static GlobalModel instance = new GlobalModel();

    private UserModel userModel;
    private ShopModel shopModel;

    /**
     * File names in internal storage for the serialized user and shop objects.
     */
    private static final String USER = "user";
    private static final String SHOP = "shop";

    /**
     * SETTING names the SharedPreferences file; the constants after it are keys or fixed strings
     * shared across the app.
     */
    public static final String SETTING = "setting";
    public static final String ISFIRST = "isfirst";
    public static final String ISENTER = "isenter";
    public static final String CARTNUM = "cartnum";
    public static final String USERNAME = "username";
    public static final String PHONE = "phone";
    public static final String PASSWORD = "password";
    public static final String SEARCH_HISTORY = "history";
    public static final String SCHEMA = "cyrofen://";

    private GlobalModel() {
    }

    public static GlobalModel getInstance() {
        return instance;
    }

    /**
     * 从share里读取用户登录状态
     *
     * @param context context
     * @return 未登录时为 -1，否则为用户的 thrState 字段
     */
    public static String loginStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences(GlobalModel.SETTING,
                Context.MODE_PRIVATE);
        String phone = sp.getString(USERNAME, null);
        String password = sp.getString(PHONE, null);

        // Treated as logged out only when both stored values are absent; otherwise the result
        // comes from the stored user model, falling back to "-1" when none can be loaded.
        if (phone == null && password == null)
            return "-1";
        else {
            UserModel model = GlobalModel.getInstance().getUserModel(
                    context);
            return model != null ? model.thrState : "-1";
        }
    }


    /**
     * 获取用户空闲失败原因
     *
     * @param context context
     * @return 错误类型
     */
    public static int getErrorType(Context context) {
        int errorType;
        // Traced: thrState "2" or "3" gives 8, "5" or "6" gives 9, "7" gives 7, no login gives 6,
        // and any other state, such as "1" or "4", gives 1.
        switch (loginStatus(context)) {
            case "2":
            case "3":
                errorType = 8;
                break;
            case "5":
            case "6":
                errorType = 9;
                break;
            case "7":
                errorType = 7;
                break;
            case "-1":
                errorType = 6;
                break;
            default:
                errorType = 1;
                break;
        }

        return errorType;
    }

    public void setShopModel(Context context, ShopModel shopModel) {
        this.shopModel = shopModel;
        File file = AndroidFileUtil.getInternalStorageFile(context, SHOP);
        AndroidFileUtil.writeObject(file, shopModel);
    }

    public ShopModel getShopModel(Context context) {
        // A model read from the file here is not stored in the field, so until setShopModel runs
        // each call reads the file again and returns a new object; an empty ShopModel is returned
        // when the read yields null.
        if (shopModel == null) {
            File file = AndroidFileUtil.getInternalStorageFile(context, SHOP);
            ShopModel shop = (ShopModel) AndroidFileUtil.readObject(file);
            return shop != null ? shop : new ShopModel();
        }
        return shopModel;
    }

    public UserModel getUserModel(Context context) {
        if (this.userModel == null) {
            File file = AndroidFileUtil.getInternalStorageFile(context, USER);
            // Returns null when the read yields null; as with the shop, the loaded user is not
            // kept in userModel.
            return (UserModel) AndroidFileUtil.readObject(file);
        }
        return this.userModel;
    }

    public void setUserModel(Context context, UserModel userModel) {
        // The file write lets getUserModel recover the user after the process restarts, when the
        // in-memory field starts out null.
        this.userModel = userModel;
        File file = AndroidFileUtil.getInternalStorageFile(context, USER);
        AndroidFileUtil.writeObject(file, userModel);
    }

    public void save2internal(Context context) {
        // Does nothing when no user was set in memory, so a user that was only read from file is
        // not rewritten.
        if (userModel != null) {
            File file = AndroidFileUtil.getInternalStorageFile(context, USER);
            AndroidFileUtil.writeObject(file, userModel);
        }
    }
}
