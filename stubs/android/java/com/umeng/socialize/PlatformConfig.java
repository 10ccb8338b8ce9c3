// Stand-in for the Umeng share SDK (no Umeng service here): accepts the platforms' app keys.
package com.umeng.socialize;

/**
 * Both setters ignore their keys in this stub, unlike Umeng, which keeps them.
 */
public class PlatformConfig {

    public static void setQQZone(String id, String key) {
    }

    public static void setWeixin(String id, String secret) {
    }
}
