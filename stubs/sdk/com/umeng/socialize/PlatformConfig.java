// Stand-in for the Umeng share SDK (com.umeng.socialize), not the real SDK.
// Platform keys are accepted and not used: no platform is contacted here.
package com.umeng.socialize;

public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
