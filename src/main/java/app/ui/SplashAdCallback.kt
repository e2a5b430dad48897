/*
 * Interstitial callback whose handlers each call the base handler first and then act by kind. For
 * kind 0, target is a no-argument function run on the next action. For any other kind, target must
 * be a SplashActivity, which opens LanguageStartActivity and then calls finishAffinity. Only kind
 * 1 sets SplashActivity's static flags when an ad shows, closes or fails to show.
 */
package app.ui

import com.welvora.library.ads.callback.InterCallback
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.language_start.LanguageStartActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.splash.SplashActivity

// Interstitial callback; kind 1 is used by the splash screen, kind 0 runs a given action
class SplashAdCallback(val target : Any, val kind: Int = 1) : InterCallback() {
    override fun onNextAction() {
        when(kind) {
            0 -> {
                super.onNextAction()
                (target as Function0<*>).invoke()
            }
            else -> {
                super.onNextAction()
                // After this cast target is used as a SplashActivity; any other object throws
                // ClassCastException.
                target as SplashActivity
                util.ScreenUtils.openActivity(target, LanguageStartActivity::class.java)
                target.finishAffinity()
            }
        }
    }
    override fun onAdFailedToShowFullScreenContent() {
        when(kind) {
            1 -> {
                super.onAdFailedToShowFullScreenContent()
                // Failing to show sets the same flag as dismissal, so it ends up true whether the
                // ad closed or never appeared.
                SplashActivity.isAppOpenAdShown = true
            }
            else -> {
                super.onAdFailedToShowFullScreenContent()
            }
        }
    }
    override fun onAdDismissedFullScreenContent() {
        when(kind) {
            1 -> {
                super.onAdDismissedFullScreenContent()
                SplashActivity.isAppOpenAdShown = true
            }
            else -> {
                super.onAdDismissedFullScreenContent()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when(kind) {
            1 -> {
                super.onAdShowedFullScreenContent()
                // This is the interstitial flag, separate from isAppOpenAdShown, which the failure
                // and dismissal paths set.
                SplashActivity.isInterAdShown = true
            }
            else -> {
                super.onAdShowedFullScreenContent()
            }
        }
    }
}
