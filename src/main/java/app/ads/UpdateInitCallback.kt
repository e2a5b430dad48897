/*
 * Starts the splash's ads when invoked, but skips a splash that is already finishing or destroyed.
 */
package app.ads

import com.velladex.arruler.tapemeasure.ralnevio.view.feature.splash.SplashActivity

/** Runs when the splash's update step is over (no update, or the prompt answered): ads start. */
class UpdateInitCallback(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.initAds()
    }
}
