// Stand-in for the TopOn ad SDK's interstitial (an ad service is not rebuilt); see standin.StandInAd.
package com.anythink.interstitial.api;

import android.content.Context;

import standin.StandInAd;

public class ATInterstitial extends StandInAd {
    public ATInterstitial(Context context, String placementId) {
        super(placementId, null);
    }
}
