/* Stand-in for the share SDK: names the SinaWeibo platform for ShareSDK.getPlatform. */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
