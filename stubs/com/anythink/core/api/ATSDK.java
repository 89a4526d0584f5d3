// Stand-in for the TopOn ad SDK's entry point (an ad service is not rebuilt): it keeps what it is started with.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static String appId;
    public static String appKey;
    public static String channel;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    /**
     * Does nothing here, while the SDK logs its integration state.
     */
    public static void integrationChecking(Context context) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }
}
