/*
 * Passes app open ad events on to AppOpenCallback and adds follow-up steps for the screen, chosen
 * by kind. With kind 1, a finished load or a failed load shows the come-back button on a
 * WelcomeBackActivity. With kind 0, the static SplashActivity flags are set when the ad shows, is
 * dismissed or fails to show, and onNextAction moves on to LanguageStartActivity. Every override
 * calls the superclass before its own step.
 */
package app.ads

import com.welvora.library.ads.callback.AppOpenCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.language_start.LanguageStartActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.splash.SplashActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.welcome.WelcomeBackActivity

import util.ScreenUtils

/**
 * Each branch casts activity to the screen its kind expects, so pairing kind 0 with a non-splash
 * activity, or another kind with a non-welcome one, throws ClassCastException inside the callback.
 */
class AppOpenDispatchCallback(
    @JvmField val activity: BaseActivity<*, *>,
    @JvmField val kind: Int = 0,
) : AppOpenCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        when (kind) {
            1 -> {
                super.onAdLoaded(ad)
                // Load success and load failure both reveal the button, so the welcome screen gets
                // it whichever way loading ends.
                WelcomeBackActivity.showComeBackButton(activity as WelcomeBackActivity)
            }

            else -> super.onAdLoaded(ad)
        }
    }

    override fun onAdFailedToLoad() {
        when (kind) {
            1 -> {
                super.onAdFailedToLoad()
                WelcomeBackActivity.showComeBackButton(activity as WelcomeBackActivity)
            }

            else -> super.onAdFailedToLoad()
        }
    }

    override fun onAdFailedToShowFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdFailedToShowFullScreenContent()
                SplashActivity.isInterAdShown = true
            }

            else -> {
                // This branch runs for every kind other than 0, not just 1, so any such kind still
                // needs a WelcomeBackActivity here.
                super.onAdFailedToShowFullScreenContent()
                WelcomeBackActivity.showComeBackButton(activity as WelcomeBackActivity)
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                // Dismissal and show failure set the same flag, so either way of leaving the ad
                // marks it.
                SplashActivity.isInterAdShown = true
            }

            else -> super.onAdDismissedFullScreenContent()
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdShowedFullScreenContent()
                SplashActivity.isAppOpenAdShown = true
            }

            else -> super.onAdShowedFullScreenContent()
        }
    }

    override fun onNextAction() {
        when (kind) {
            0 -> {
                super.onNextAction()
                val splashActivity = activity as SplashActivity
                ScreenUtils.openActivity(splashActivity, LanguageStartActivity::class.java)
                // finishAffinity closes this activity and those below it in the task, so Back from
                // LanguageStartActivity does not return to the splash.
                splashActivity.finishAffinity()
            }

            else -> super.onNextAction()
        }
    }
}
