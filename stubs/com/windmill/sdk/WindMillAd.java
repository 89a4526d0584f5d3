// Stand-in for the Windmill ad SDK's entry point (an ad service is not rebuilt): it keeps what it is started with.
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    public String appId;
    public WMAdConfig config;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    /**
     * These setters do nothing here, while the SDK applies each setting.
     */
    public void setAdult(boolean adult) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public void setDebugEnable(boolean debug) {
    }

    public void startWithAppId(Context context, String appId, WMAdConfig config) {
        this.appId = appId;
        this.config = config;
    }
}
