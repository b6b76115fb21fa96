package com.cyrofen.mkshop.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords are sent as the MD5 of their UTF-8 bytes, never in plain text.
 */
public class EncyUtils {

    /**
     * 32 lowercase hex digits, e.g. "123456" gives "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, and %02x keeps the leading zero, so each byte
                // gives exactly two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new RuntimeException(e);
        }
    }
}
