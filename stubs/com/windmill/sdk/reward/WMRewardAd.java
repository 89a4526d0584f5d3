// Stand-in for the Windmill ad SDK's reward video (an ad service is not rebuilt): shown on the activity.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.content.Context;

import com.windmill.sdk.WMAdListener;

import standin.StandInAd;

public class WMRewardAd extends StandInAd {
    public WMRewardAd(Context context, String placementId) {
        super(placementId, null);
    }

    public void setAdListener(WMAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        display(activity);
    }
}
