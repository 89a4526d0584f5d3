// Stand-in for the Windmill ad SDK's interstitial (an ad service is not rebuilt): shown on the activity.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.content.Context;

import com.windmill.sdk.WMAdListener;

import standin.StandInAd;

public class WMInterstitialAd extends StandInAd {
    public WMInterstitialAd(Context context, String placementId) {
        super(placementId, null);
    }

    public void setAdListener(WMAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        display(activity);
    }
}
