/*
 * Static helpers, reachable from Java through @JvmStatic, over one application context and one
 * "app_config" preferences file that also holds the fetched config. AppHolder.onCreate must set
 * the context before any helper runs, or reading it throws.
 */
package core.util

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import com.anythink.splashad.api.ATSplashAd
import com.dh.blood.kk.R
import com.lorretec.basis.BasisTask
import core.storage.prefs.SpUtils
import helper.dialog.DialogHelper

/**
 * The app's helpers: its "app_config" preferences, strings, sizes, channel and dialogs.
 */
@SuppressLint("StaticFieldLeak")
object AdUtils {
    /** Set by AppHolder at start. */
    lateinit var context: Context

    @JvmField
    var splashAd: ATSplashAd? = null

    /** The agreement URLs that PrivacyDialog lists, by name. */
    val urls = LinkedHashMap<String, String>()

    /**
     * Looked up on each call rather than kept, so nothing touches the context before AppHolder
     * sets it.
     */
    private fun prefs() = SpUtils.get("app_config").prefs

    @JvmStatic
    fun putSp(key: String, value: Any?) {
        val editor = prefs().edit()
        // The value's type picks the setter, so a value must be read back with the matching
        // getter: true goes in through putBoolean and is read by getSpBoolean, while a Long is
        // stored as its text.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value?.toString())
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply()
    }

    @JvmStatic
    fun getSpString(key: String, default: String?): String? = prefs().getString(key, default)

    @JvmStatic
    fun getSpInt(key: String, default: Int) = prefs().getInt(key, default)

    @JvmStatic
    fun getSpBoolean(key: String, default: Boolean) = prefs().getBoolean(key, default)

    @JvmStatic
    fun getString(id: Int): String = context.getString(id)

    @JvmStatic
    fun isEmpty(text: String?) = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: String?) = !isEmpty(text)

    @JvmStatic
    fun isBlank(text: String?) = text.isNullOrBlank()

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    @JvmStatic
    fun dp(value: Float) = (value * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists, and the height is then 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Whether the kept config lists the placement as switched on. */
    @JvmStatic
    fun isPlacementOn(id: String): Boolean {
        val placements = BasisTask.conf().optJSONArray("placements") ?: return false
        // A missing array means off; otherwise each element's text is compared to the id in turn.
        return (0 until placements.length()).any { placements.optString(it) == id }
    }

    /** The manifest's CHANNEL meta-data. */
    @JvmStatic
    fun getChannel(context: Context) = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString("CHANNEL") ?: ""

    fun setUrl(key: String, url: String) {
        // LinkedHashMap keeps first-insertion order; setting an existing key replaces the URL but
        // keeps its place.
        urls[key] = url
    }

    /** The notice dialog, on the activity in front. */
    fun createDialog(helper: DialogHelper): AlertDialog =
        AlertDialog.Builder(helper.activity).setMessage(R.string.notice_text).create()

    fun showDialog(dialog: AlertDialog, listener: DialogInterface.OnClickListener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.notice_ok), listener)
        dialog.show()
    }
}
