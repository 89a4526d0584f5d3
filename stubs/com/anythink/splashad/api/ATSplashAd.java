// Stand-in for the TopOn ad SDK's splash ad (an ad service is not rebuilt); see standin.StandInAd.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdListener;

import standin.StandInAd;

public class ATSplashAd extends StandInAd {
    public ATSplashAd(Context context, String placementId, ATAdListener listener) {
        super(placementId, listener);
    }

    /**
     * Timeout and config are ignored here; the SDK bounds loading by that timeout.
     */
    public ATSplashAd(Context context, String placementId, ATAdListener listener, int timeout, String defaultConfig) {
        super(placementId, listener);
    }

    public void show(Activity activity, ViewGroup container) {
        show(container);
    }
}
