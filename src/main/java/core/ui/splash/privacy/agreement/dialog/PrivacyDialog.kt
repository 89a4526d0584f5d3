/*
 * Builds the consent dialog and routes its two buttons to the splash screen: agreeing stores
 * consent and starts the splash ad, disagreeing closes the splash.
 */
package core.ui.splash.privacy.agreement.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.dh.blood.kk.R
import com.dh.blood.kk.ui.splash.SplashActivityZs
import core.util.AdUtils

/** The consent dialog: its text, the agreement URLs kept by AdUtils.setUrl, agree and disagree. */
class PrivacyDialog(activity: Activity) : Dialog(activity) {
    var listener: PrivacyAgreementListener? = null

    init {
        // Not cancelable, so neither back nor a tap outside closes it; only agree or disagree
        // does.
        setCancelable(false)
        setContentView(R.layout.dialog_privacy)
        findViewById<TextView>(R.id.privacy_text).text =
            (listOf(context.getString(R.string.privacy_text)) + AdUtils.urls.values).joinToString("\n")
        findViewById<View>(R.id.agree).setOnClickListener {
            // Dismissed before the listener runs, so the dialog is gone before the splash ad loads
            // or the activity finishes.
            dismiss()
            listener?.agree()
        }
        findViewById<View>(R.id.disagree).setOnClickListener {
            dismiss()
            listener?.disagree()
        }
    }
}

class PrivacyAgreementListener(private val activity: SplashActivityZs) {
    fun agree() {
        AdUtils.putSp("agreement_status", true)
        activity.loadSplashAd()
    }

    fun disagree() {
        activity.finish()
    }
}

/** The notice dialog's button: it dismisses, then runs the action, if any. */
class PrivacyDialogListener(private val action: (() -> Unit)?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        action?.invoke()
    }
}
