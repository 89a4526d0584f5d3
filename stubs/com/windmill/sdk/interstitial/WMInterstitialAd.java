// Stand-in for the Windmill ad SDK's interstitial (an ad service is not rebuilt); see standin.StandInAd.
package com.windmill.sdk.interstitial;

import android.content.Context;

import standin.StandInAd;

public class WMInterstitialAd extends StandInAd {
    public WMInterstitialAd(Context context, String placementId) {
        super(placementId, null);
    }
}
