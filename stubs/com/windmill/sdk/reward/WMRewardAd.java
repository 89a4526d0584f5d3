// Stand-in for the Windmill ad SDK's reward video (an ad service is not rebuilt); see standin.StandInAd.
package com.windmill.sdk.reward;

import android.content.Context;

import standin.StandInAd;

public class WMRewardAd extends StandInAd {
    public WMRewardAd(Context context, String placementId) {
        super(placementId, null);
    }
}
