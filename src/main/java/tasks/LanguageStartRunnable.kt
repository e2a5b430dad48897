/*
 * Retries the language screen's native ad from a posted task. It does nothing once the screen is
 * leaving or the retry has already been spent.
 */
package tasks

import androidx.lifecycle.Lifecycle
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.language_start.LanguageStartActivity

/**
 * Posted by LanguageStartActivity.onResume one second ahead (kind 1): if the screen is still in
 * front by then and its native-ad slot is still empty, the ad is asked for once more. The
 * companion flag LanguageStartActivity.isShown makes that retry happen once per process.
 */
class LanguageStartRunnable(val activity: LanguageStartActivity, val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) return
        // The task may run after the user has left the screen; then no ad is requested.
        if (activity.isFinishing || !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        if (LanguageStartActivity.isShown) return
        // The flag is set before loading, so a later run skips the retry even if this load fails.
        LanguageStartActivity.isShown = true
        val frAds = activity.binding.frAds
        if (frAds.childCount == 0) {
            activity.loadNativeAd(
                frAds, "native_language", "native_language",
                R.layout.ads_native_language, R.layout.ads_shimmer_language, R.layout.ads_native_language
            )
        }
    }
}
