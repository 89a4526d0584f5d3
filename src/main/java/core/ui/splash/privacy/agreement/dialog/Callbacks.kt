/*
 * Listeners for the splash start-up chain: a fetched config starts the ad SDK, and a started SDK
 * preloads ads. Failures are only logged, so the chain stops where it failed.
 */
package core.ui.splash.privacy.agreement.dialog

import android.app.Activity
import android.util.Log
import com.dh.blood.kk.ui.splash.SplashActivityZs
import com.lorretec.provider.callback.ClassifyListener
import com.lorretec.provider.tools.LuckResult
import com.ny.key.KeyInfro

/** Once the config is in, the ad SDK is started. */
class ConfCallback(private val activity: SplashActivityZs) : ClassifyListener {
    override fun success() = activity.initSdk()

    override fun error(message: String) {
        Log.e("ConfCallback", message)
    }
}

/** Once the ad SDK is up, its ads are preloaded. */
class InitCallback(private val activity: Activity) : ClassifyListener {
    override fun success() = LuckResult.pre(activity)

    override fun error(message: String) {
        Log.e("InitCallback", message)
    }
}

class AccountCallback : KeyInfro.Callback {
    override fun onAccount(account: String?) {
        // The account may be null, and is then printed as "null".
        Log.i("AccountCallback", "account: $account")
    }
}
