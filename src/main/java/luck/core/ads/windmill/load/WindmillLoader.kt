/*
 * Loads Windmill ads, keeps each in AdStore.Cache under its placement id, and reports through a
 * ClassifyListener. Entries come from the kept config through the BASIS tokens. showWindmill
 * reuses a cached interstitial that is ready and otherwise loads a new one, which replaces the old
 * cache entry. Each ad is cached before loadAd, so a later call sees it even while it is still
 * loading.
 */
package luck.core.ads.windmill.load

import android.app.Activity
import android.content.Context
import com.lorretec.basis.BasisTask
import com.lorretec.basis.fore.ent.BasisEntry
import com.lorretec.provider.callback.ClassifyListener
import com.windmill.sdk.WMAdListener
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.splash.WMSplashAd
import luck.core.ads.store.AdStore

class AdSdk {
    object Ads {
        /** The BASIS_ONE interstitial: success (and shown when show is true) once it is ready, loaded when not. */
        fun showWindmill(context: Context, listener: ClassifyListener?, show: Boolean) {
            val entry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE))
            if (entry == null) {
                // The config has no entry for the token: an error is reported and nothing is
                // loaded.
                listener?.error("未找到xBean")
                return
            }
            // Showing needs an Activity; with show false, or with a context that is not an
            // Activity, the ad is only loaded or reported.
            val activity = if (show) context as? Activity else null
            val ad = AdStore.Cache.getAd(entry.luckId) as? WMInterstitialAd
            // A cached ad that is not yet ready, or that is of another type, leads to a fresh
            // load.
            if (ad != null && ad.isReady) {
                listener?.success()
                activity?.let(ad::show)
            } else {
                WindmillLoader.loadInterstitial(context, entry, listener, activity)
            }
        }
    }
}

/** Loads Windmill ads into AdStore.Cache; each answers success() once loaded and shows on the activity, if any. */
object WindmillLoader {
    @JvmStatic
    fun loadInterstitial(context: Context, entry: BasisEntry, listener: ClassifyListener?, activity: Activity?) {
        val ad = WMInterstitialAd(context, entry.luckId)
        ad.setAdListener(answer(listener) { activity?.let(ad::show) })
        // Cached before loading, replacing any ad held under the same id.
        AdStore.Cache.putAd(entry.luckId, ad)
        ad.loadAd()
    }

    /** As loadInterstitial; on failure, the BASIS_TWO interstitial is loaded instead. */
    @JvmStatic
    fun loadInterstitialFallback(context: Context, entry: BasisEntry, listener: ClassifyListener?, activity: Activity?) {
        val ad = WMInterstitialAd(context, entry.luckId)
        ad.setAdListener(answer(listener, { error ->
            val backup = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO))
            // The backup loads through loadInterstitial, so a second failure reports its error
            // with no further fallback. A missing backup entry reports the first error.
            if (backup == null) listener?.error(error) else loadInterstitial(context, backup, listener, activity)
        }) { activity?.let(ad::show) })
        AdStore.Cache.putAd(entry.luckId, ad)
        ad.loadAd()
    }

    @JvmStatic
    fun loadReward(context: Context, entry: BasisEntry, listener: ClassifyListener?, activity: Activity?) {
        val ad = WMRewardAd(context, entry.luckId)
        ad.setAdListener(answer(listener) { activity?.let(ad::show) })
        AdStore.Cache.putAd(entry.luckId, ad)
        ad.loadAd()
    }

    /** The BASIS_ZERO splash ad. */
    @JvmStatic
    fun loadSplash(context: Context, listener: ClassifyListener?) {
        val entry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO))
        if (entry == null) {
            listener?.error("未找到xBean")
            return
        }
        val ad = WMSplashAd(context, entry.luckId)
        // Nothing here shows it: a loaded splash only answers success and waits in the cache.
        ad.setAdListener(answer(listener) {})
        AdStore.Cache.putAd(entry.luckId, ad)
        ad.loadAd()
    }

    /**
     * success runs before the loaded action, so the listener hears of the ad before it is shown.
     * The failure action defaults to passing the error text to the listener.
     */
    private fun answer(listener: ClassifyListener?, failed: (String) -> Unit = { listener?.error(it) }, loaded: () -> Unit) =
        object : WMAdListener {
            override fun onAdLoaded() {
                listener?.success()
                loaded()
            }

            override fun onAdLoadFail(error: String) = failed(error)
        }
}
