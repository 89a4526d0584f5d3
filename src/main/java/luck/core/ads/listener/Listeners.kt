/*
 * Adapters from TopOn load answers to a ClassifyListener; a null listener turns every answer into
 * a no-op. The interstitial, reward and splash variants keep none of their extra arguments and
 * answer exactly as LoadListener does.
 */
package luck.core.ads.listener

import com.anythink.core.api.ATAdListener
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.lorretec.basis.fore.ent.BasisEntry
import com.lorretec.provider.callback.ClassifyListener

/** An ad's load: loaded becomes success(), its failure error(message). */
open class LoadListener(private val listener: ClassifyListener?) : ATAdListener {
    override fun onAdLoaded() {
        listener?.success()
    }

    /**
     * The SDK's error text is passed on unchanged.
     */
    override fun onAdLoadFail(error: String) {
        listener?.error(error)
    }
}

/** An interstitial's load. */
class InterstitialAdListener(ad: ATInterstitial, listener: ClassifyListener?, entry: BasisEntry) : LoadListener(listener)

/** A reward video's load. */
class ClassifyListen(ad: ATRewardVideoAd, listener: ClassifyListener?, entry: BasisEntry) : LoadListener(listener)

/** A splash ad's load. */
class SplashAdCallback(listener: ClassifyListener?, id: String, entry: BasisEntry) : LoadListener(listener)
