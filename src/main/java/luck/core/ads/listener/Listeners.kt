package luck.core.ads.listener

import com.anythink.core.api.ATAdListener
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.lorretec.basis.fore.ent.BasisEntry
import com.lorretec.provider.callback.ClassifyListener

/** An interstitial's load: loaded becomes success(), its failure error(message). */
class InterstitialAdListener(ad: ATInterstitial, private val listener: ClassifyListener?, entry: BasisEntry) : ATAdListener {
    override fun onAdLoaded() {
        listener?.success()
    }

    override fun onAdLoadFail(error: String) {
        listener?.error(error)
    }
}

/** A reward video's load: loaded becomes success(), its failure error(message). */
class ClassifyListen(ad: ATRewardVideoAd, private val listener: ClassifyListener?, entry: BasisEntry) : ATAdListener {
    override fun onAdLoaded() {
        listener?.success()
    }

    override fun onAdLoadFail(error: String) {
        listener?.error(error)
    }
}

/** A splash ad's load: loaded becomes success(), its failure error(message). */
class SplashAdCallback(private val listener: ClassifyListener?, id: String, entry: BasisEntry) : ATAdListener {
    override fun onAdLoaded() {
        listener?.success()
    }

    override fun onAdLoadFail(error: String) {
        listener?.error(error)
    }
}
