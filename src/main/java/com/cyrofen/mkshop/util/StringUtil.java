package com.cyrofen.mkshop.util;

/**
 * Text shown for money, phone numbers and file sizes.
 */
public class StringUtil {

    /**
     * Money with the yuan sign and two decimals, e.g. 12.5 gives "¥12.50".
     */
    public static String moneyFormat(double money) {
        // String.format uses the default locale, so some locales show a comma as the decimal
        // separator, e.g. "¥12,50".
        return String.format("¥%.2f", money);
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Hides the middle four digits of an 11-digit number, e.g. "13812345678" gives "138****5678";
     * other text is returned unchanged.
     */
    public static String HidePhoneNumber(String phone) {
        // Both ends are anchored, so numbers with spaces or a country code come back unmasked; a
        // null phone throws.
        return phone.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
    }

    /**
     * A byte count in the largest fitting unit, e.g. 1536 gives "1.50KB" and 5242880 "5.00MB".
     */
    public static String getFileSize(long size) {
        // At the boundaries, 1023 gives "1023B" and 1024 gives "1.00KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2fMB", size / (1024.0 * 1024));
        } else {
            return String.format("%.2fGB", size / (1024.0 * 1024 * 1024));
        }
    }
}
