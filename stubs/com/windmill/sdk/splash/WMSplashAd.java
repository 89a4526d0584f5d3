// Stand-in for the Windmill ad SDK's splash ad (an ad service is not rebuilt); see standin.StandInAd.
package com.windmill.sdk.splash;

import android.content.Context;

import standin.StandInAd;

public class WMSplashAd extends StandInAd {
    public WMSplashAd(Context context, String placementId) {
        super(placementId, null);
    }
}
