/*
 * Tracks the front activity through lifecycle callbacks, so that dialogs can be built on a live
 * window.
 */
package helper.dialog

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Knows the activity in front, for dialogs to be built on; AppHolder registers it. */
object DialogHelper : Application.ActivityLifecycleCallbacks {
    var activity: Activity? = null

    @JvmStatic
    fun getInstance() = this

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Set on create as well as on resume, so an activity is known even before it reaches the
        // front.
        this.activity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the held activity is the one destroyed; destroying an activity behind
        // the front leaves the reference alone.
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
