/*
 * Reacts to each install status the splash's update reports: it logs the status, then installs the
 * update, starts the ads, or waits.
 */
package app.ads

import android.util.Log
import app.ui.ActionFunction
import app.update.AdEvent
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.splash.SplashActivity

/**
 * Install-state listener of the splash's update: a downloaded update is installed
 * (ActionFunction kind 0); a failed or canceled one lets the splash go on to its ads.
 */
class UpdateListener(private val activity: SplashActivity) : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        Log.d("UpdateListener", "install status ${event.status}")
        // Any other status, such as DOWNLOADING (2), matches no branch and is only logged.
        when (event.status) {
            AdEvent.DOWNLOADED -> ActionFunction(0).invoke(event)
            // Starting ads is skipped on a closing splash.
            AdEvent.FAILED, AdEvent.CANCELED ->
                if (!activity.isFinishing && !activity.isDestroyed) activity.initAds()
        }
    }
}
