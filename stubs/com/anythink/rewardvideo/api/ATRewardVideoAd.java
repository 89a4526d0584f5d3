// Stand-in for the TopOn ad SDK's reward video (an ad service is not rebuilt); see standin.StandInAd.
package com.anythink.rewardvideo.api;

import android.content.Context;

import standin.StandInAd;

public class ATRewardVideoAd extends StandInAd {
    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId, null);
    }
}
