/* Stand-in for the share SDK: hands out platforms by name and keeps the last share for tests to read. */
package cn.sharesdk.framework;

public class ShareSDK {
    private static Platform lastPlatform;
    private static Platform.ShareParams lastShared;

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    static synchronized void record(Platform platform, Platform.ShareParams params) {
        lastPlatform = platform;
        lastShared = params;
    }

    /** Test hook: the params of the last share() call, or null. */
    public static synchronized Platform.ShareParams lastShared() {
        return lastShared;
    }

    /** Test hook: the platform of the last share() call, or null. */
    public static synchronized Platform lastSharedPlatform() {
        return lastPlatform;
    }
}
