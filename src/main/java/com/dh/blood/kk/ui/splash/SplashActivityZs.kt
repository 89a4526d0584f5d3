/*
 * Runs a splash screen that either shows a privacy dialog or, once the stored agreement flag is
 * set, plays an animation and may load a splash ad. Every exit to MainActivity goes through
 * navigateToMain, which the canNavigate flag lets run only once. Several timers can trigger it: a
 * jump fallback on jumpHandler, a 5-second ad timeout on mainHandler, and the ad's show and close
 * callbacks. loadSplashAd posts the first fallback, and showSplashAd then replaces it with its own
 * timeout.
 */
package com.dh.blood.kk.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.lorretec.basis.BasisTask
import com.lorretec.provider.callback.ResourceCallback
import com.lorretec.provider.luck.LuckWork
import com.lorretec.provider.tools.LuckResult
import com.dh.blood.kk.R
import com.shell.main.MainActivity
import com.shell.main.base.BaseSplashActivity
import com.host.app.AppHolder
import com.ny.key.KeyInfro
import core.util.AdUtils
import core.storage.prefs.SpUtils
import core.ui.splash.privacy.agreement.dialog.InitCallback
import core.ui.splash.privacy.agreement.dialog.PrivacyAgreementListener
import core.ui.splash.privacy.agreement.dialog.PrivacyDialog
import core.ui.splash.privacy.agreement.dialog.PrivacyDialogListener
import core.ui.splash.privacy.agreement.dialog.ConfCallback
import core.ui.splash.privacy.agreement.dialog.AccountCallback
import helper.dialog.DialogHelper
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivityZs : BaseSplashActivity() {
    // Cleared on the first navigation, so later timers or ad callbacks that also fire do nothing
    // and MainActivity starts only once.
    private var canNavigate = true
    // Set only in onShow; onClose reads it to choose between jumping at once and waiting 2
    // seconds.
    private var adShown = false

    // Carries only the ad timeout and is emptied wholesale with removeCallbacksAndMessages(null),
    // so nothing else should be posted here.
    private val mainHandler = Handler(Looper.getMainLooper())
    private val jumpHandler = Handler()
    private var adAllowed = false
    private var adFailed = false

    // Fallback jump to the main screen
    private val jumpRunnable = Runnable {
        navigateToMain()
    }


    // Emptying both handlers stops a pending runnable from opening MainActivity after this
    // activity is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        jumpHandler.removeCallbacksAndMessages(null)
    }


    // The back key is swallowed while the splash is shown
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (event!!.keyCode) {
            KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun getLayoutId() = R.layout.activity_splash

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        val channel = AdUtils.getChannel(this)

        // Channels containing "baidu" only register the four agreement URLs under fixed keys;
        // every other channel gets the AdUtils dialog instead.
        if (channel.contains("baidu")) {
            AdUtils.setUrl(
                "privacy_agreement",
                "https://h5.vendor.example/protocol-config/kkxty/75e57436609941d78aa0775a72e653cf.html"
            )
            AdUtils.setUrl(
                "user_agreement",
                "https://h5.vendor.example/protocol-config/kkxty/e83393455743453fbe994a7224e1bcdc.html"
            )
            AdUtils.setUrl(
                "sdk_list_agreement",
                "https://h5.vendor.example/protocol-config/kkxty/422d7ea39afe448898c771c2d5652ef5.html"
            )
            AdUtils.setUrl(
                "detailed_list_agreement",
                "https://h5.vendor.example/protocol-config/kkxty/30e43258fc7541edb9b37721a28d9364.html"
            )
        } else {
            AdUtils.showDialog(
                AdUtils.createDialog(DialogHelper.getInstance()),
                listener = PrivacyDialogListener(null)
            )
        }

        // Defaults to false, so on first launch the privacy dialog is shown and no ad is loaded
        // from here.
        val isAgree = SpUtils.get("app_config").prefs.getBoolean("agreement_status", false)
        adAllowed = isAgree
        if (isAgree) {
            loadSplashAd()
        } else {
            PrivacyDialog(this).apply {
                listener = PrivacyAgreementListener(this@SplashActivityZs)
                setOwnerActivity(this@SplashActivityZs)
                show()
            }
        }
    }

    fun initSdk() {
        BasisTask.uploadLaunchAndBj()
        LuckResult.init(applicationContext, InitCallback(this))
    }

    // The flag is cleared before anything else, so a second call arriving during the jump is
    // ignored.
    private fun navigateToMain() {
        if (canNavigate) {
            canNavigate = false
            // The broadcast goes out before MainActivity starts.
            AppHolder.getContext().sendBroadcast(Intent("clearactivity_action"))
            startActivity(Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
            finish()
        }
    }

    private fun showSplashAd() {
        // Drops the 5-second fallback from loadSplashAd, which the ad timeout below then replaces.
        jumpHandler.removeCallbacks(jumpRunnable)

        LuckWork.loadS(
            this,
            BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO)),
            splash_container,
            true,
            object : ResourceCallback {
                override fun onShow() {
                    // Cancels the timeout so a displayed ad is not cut off after 5 seconds.
                    mainHandler.removeCallbacksAndMessages(null)
                    adShown = true
                }

                override fun onClose() {
                    mainHandler.removeCallbacksAndMessages(null)
                    if (adShown) {
                        navigateToMain()
                    } else {
                        // The ad closed without being shown, so the jump waits 2 seconds instead.
                        jumpHandler.postDelayed(jumpRunnable, 2000)
                    }
                }
            })
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            navigateToMain()
        }, 5000)
    }

    @SuppressLint("CheckResult")
    fun loadSplashAd() {
        val channel = AdUtils.getChannel(this)
        if (!channel.contains("lm")) {
            BasisTask.getConfAll(ConfCallback(this))
        }
        KeyInfro.getAcccount("kkxty", false, "hzdh888", AccountCallback())

        BasisTask.exeTaskEventResultBoolen(null, 5)

        splash_animation.visibility = View.VISIBLE
        splash_animation.playAnimation()
        // If the ad is allowed but either switch is off, this 5-second fallback is swapped for a
        // 2-second one. If the ad is not allowed, the fallback stays at 5 seconds.
        jumpHandler.postDelayed(jumpRunnable, 5000)

        if (adAllowed) {
            adFailed = false
            // Both switches must be on for the ad to load.
            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                showSplashAd()
            } else {
                jumpHandler.removeCallbacks(jumpRunnable)
                jumpHandler.postDelayed(jumpRunnable, 2000)
            }
        } else {
            adFailed = true
        }
    }
}
