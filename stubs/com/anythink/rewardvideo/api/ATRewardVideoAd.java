// Stand-in for the TopOn ad SDK's reward video (an ad service is not rebuilt): shown on the activity.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdListener;

import standin.StandInAd;

public class ATRewardVideoAd extends StandInAd {
    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId, null);
    }

    public boolean isAdReady() {
        return isReady();
    }

    public void setAdListener(ATAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loadAd();
    }

    public void show(Activity activity) {
        display(activity);
    }
}
