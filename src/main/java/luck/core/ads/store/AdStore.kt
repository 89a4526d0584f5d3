/*
 * Holds ads by placement id for the Windmill loaders, so a later call can check whether one is
 * ready.
 */
package luck.core.ads.store

/** The Windmill ads loaded so far, by placement id. */
class AdStore {
    object Cache {
        /**
         * Values are typed Any and callers cast with as?, so a value of the wrong type reads as
         * not cached. A second put for the same id replaces the first.
         */
        private val ads = HashMap<String, Any>()

        fun getAd(id: String): Any? = ads[id]

        fun putAd(id: String, ad: Any) {
            ads[id] = ad
        }
    }
}

/** The placement ids that the config switches on or off. */
object PlacementIds {
    const val SPLASH = "b6601a7c5e21a0"
    const val INTERSTITIAL = "b6601a7c5e21a1"
    const val INTERSTITIAL_BACKUP = "b6601a7c5e21a2"
    const val INTERSTITIAL_DEFAULT = "b6601a7c5e21a3"
    const val INTERSTITIAL_DEFAULT_BACKUP = "b6601a7c5e21a4"
    const val NATIVE = "b6601a7c5e21a5"
    const val NATIVE_BACKUP = "b6601a7c5e21a6"
    const val NATIVE_DEFAULT = "b6601a7c5e21a7"
    const val REWARD = "b6601a7c5e21a8"
    const val REWARD_DEFAULT = "b6601a7c5e21a9"
}
