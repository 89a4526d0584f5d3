/*
 * Wraps a named private SharedPreferences; it reads AdUtils.context, so it works only after
 * AppHolder has set that.
 */
package core.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import core.util.AdUtils

class SpUtils private constructor(val prefs: SharedPreferences) {
    companion object {
        fun get(name: String) = SpUtils(AdUtils.context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
