package com.cyrofen.mkshop;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cyrofen.mkshop";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "flavors_debug";
    public static final int VERSION_CODE = 24;
    public static final String VERSION_NAME = "1.0.24";
    public static final boolean ISBUG = false;
    public static final String BASE = "https://3.mall.example";
    public static final String PAY = "https://pay.mall.example";
    public static final String VUEURL = "https://pt.mall.example/shop";
    public static final String KEY = "";
    public static final String COLLEGE_KEY = "";
    public static final String COLLEGE_BASE = "https://www.mall.example";
    public static final String DOWNLOADFILE = "https://www.mall.example";
    public static final String MKTOUTIAO = "https://static.app.mall.example/";
}
