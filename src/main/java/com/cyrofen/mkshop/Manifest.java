/*
 * Defines the app's custom push-message permission name as a constant.
 */
package com.cyrofen.mkshop;

public final class Manifest {
    public final static class permission{
        public static final String JPUSH_MESSAGE = "com.cyrofen.mkshop.permission.JPUSH_MESSAGE";
    }
}
