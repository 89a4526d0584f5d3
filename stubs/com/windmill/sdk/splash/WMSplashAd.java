// Stand-in for the Windmill ad SDK's splash ad (an ad service is not rebuilt): shown in its container.
package com.windmill.sdk.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.windmill.sdk.WMAdListener;

import standin.StandInAd;

public class WMSplashAd extends StandInAd {
    public WMSplashAd(Context context, String placementId) {
        super(placementId, null);
    }

    public void setAdListener(WMAdListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        display(container, -1);
    }
}
