// Stand-in for Umeng share (com.umeng.socialize.PlatformConfig, not served): the QQ and WeChat app ids, kept as given.
package com.umeng.socialize;

public class PlatformConfig {
    private static String qqZoneId;
    private static String qqZoneKey;
    private static String weixinId;
    private static String weixinSecret;

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
