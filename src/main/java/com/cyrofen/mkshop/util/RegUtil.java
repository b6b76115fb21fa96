package com.cyrofen.mkshop.util;

import java.util.regex.Pattern;

/**
 * Format checks for what the user types before it is sent; each returns true when the text is
 * acceptable. A null text throws NullPointerException.
 */
public class RegUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1, e.g. "13812345678".
     */
    public static boolean cellphoneValidate(String phone) {
        // Pattern.matches must cover the whole text, so a leading "+86" or any spaces give false.
        return Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 6 to 20 letters or digits.
     */
    public static boolean passwordValidate(String password) {
        // Any other character, such as Chinese or punctuation, fails; "abc12", at 5 characters,
        // fails too.
        return Pattern.matches("^[0-9A-Za-z]{6,20}$", password);
    }

    /**
     * The SMS code: 4 to 6 digits.
     */
    public static boolean authCodeValidate(String code) {
        return Pattern.matches("^\\d{4,6}$", code);
    }

    /**
     * The company name: 1 to 50 characters, not only blanks.
     */
    public static boolean shopnameValidate(String name) {
        // Only the blank check trims. Spaces around the name still count toward the 50, while a
        // name of only blanks fails.
        return name.trim().length() > 0 && name.length() <= 50;
    }

    /**
     * A contact or recipient name: 1 to 24 characters, not only blanks.
     */
    public static boolean shopConnectValidate(String name) {
        return name.trim().length() > 0 && name.length() <= 24;
    }

    /**
     * The shop's short name: 1 to 20 characters, not only blanks.
     */
    public static boolean abbreviationValidate(String name) {
        return name.trim().length() > 0 && name.length() <= 20;
    }

    /**
     * A business license number: 15 digits, or the 18-character unified credit code.
     */
    public static boolean busnessLicenseValidate(String license) {
        // Only the shape is checked, length and kinds of characters; no check digit is verified.
        return Pattern.matches("^(\\d{15}|[0-9A-Za-z]{18})$", license);
    }

    /**
     * The street address: 5 to 120 characters.
     */
    public static boolean addressDetailValidate(String address) {
        return Validate(address, 5, 120);
    }

    /**
     * Text of min to max characters after trimming.
     */
    public static boolean Validate(String text, int min, int max) {
        // Unlike shopnameValidate, the length is measured after trimming, e.g. "  abcd  " counts 4
        // and fails the address minimum of 5.
        int length = text.trim().length();
        return length >= min && length <= max;
    }

    /**
     * A number from min to max, both included; note that max comes before min.
     */
    public static boolean Validate(int value, int max, int min) {
        return value >= min && value <= max;
    }
}
