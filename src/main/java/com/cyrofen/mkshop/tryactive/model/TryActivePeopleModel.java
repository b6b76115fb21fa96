/*
 * Holds a recent applicant's nickname and userface; the getters substitute a default image link
 * when userface is empty and mask eleven-digit nicknames.
 */
package com.cyrofen.mkshop.tryactive.model;

import android.text.TextUtils;

/**
 * 描述：近期申请用户
 */
public class TryActivePeopleModel {
    public String nickname;
    public String userface;

    public String getUserface() {
        return TextUtils.isEmpty(userface) ? "https://static.shop.example/img/default-face.png" : userface;
    }

    public String getNickname() {
        // Masks the middle four digits, so "13812345678" becomes "138****5678"; an
        // eleven-character nickname that is not all digits is returned unchanged.
        return (nickname != null && nickname.length() == 11) ? nickname.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2") : nickname;
    }
}
