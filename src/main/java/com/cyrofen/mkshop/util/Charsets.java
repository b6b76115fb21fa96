package com.cyrofen.mkshop.util;

import java.nio.charset.Charset;

/**
 * Character sets the app reads and writes text in.
 */
public class Charsets {
    /**
     * Every Java platform must support UTF-8, so forName cannot fail here.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
