// Stand-in for the TopOn ad SDK's native ad loader (an ad service is not rebuilt); see standin.StandInAd.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdListener;

import standin.StandInAd;

public class ATNative extends StandInAd {
    public ATNative(Context context, String placementId, ATAdListener listener) {
        super(placementId, listener);
    }

    public void makeAdRequest() {
        loadAd();
    }

    /**
     * The loaded ad, null while none is.
     */
    public NativeAd getNativeAd() {
        return isReady() ? new NativeAd(placementId, listener) : null;
    }

    public static class NativeAd extends StandInAd {
        NativeAd(String placementId, Listener listener) {
            super(placementId, listener);
        }
    }
}
