/*
 * Typed view lookups on any Activity for the splash layout; each access calls findViewById again,
 * and nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.dh.blood.kk.R

// What the retired Kotlin Android Extensions plugin generated for layout activity_splash.

val Activity.splash_container: FrameLayout
    get() = findViewById(R.id.splash_container)

val Activity.splash_animation: LottieAnimationView
    get() = findViewById(R.id.splash_animation)
