/*
 * Runs one step of the intro flow, chosen by step, as a Callback0 that IntroActivity can invoke.
 * Step 1 shows the inter_intro interstitial and passes along a step-2 action to run after it, and
 * that action ends onboarding.
 */
package app.intro

import android.os.Bundle
import functions.Callback0
import prefs.Preferences
import com.welvora.library.Utils.EventTrackingHelper
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.intro.IntroActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.MainActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.permission.PermissionActivity
import util.ScreenUtils

class IntroStepAction (val activity: IntroActivity, val step: Int) : Callback0 {
    override fun invoke(): Any {
        when (step) {
            0 -> {
                // Creates the activity's preferences holder
                return Preferences(activity)
            }
            1 -> {
                activity.showInterstitialAd("inter_intro", "inter_intro", false, IntroStepAction(activity, 2))
                return Unit
            }
            else -> {
                EventTrackingHelper.logEventWithMultipleParams(activity, "onboarding3_get_started_click", Bundle())
                // With no stored pass_permission flag, the default false sends the user to
                // PermissionActivity. finishAffinity then also closes the activities below this
                // one in the task, so back does not return to onboarding.
                val next = if (activity.preferences.value.sharedPreferences.getBoolean("pass_permission", false))
                    MainActivity::class.java else PermissionActivity::class.java
                ScreenUtils.openActivity(activity, next)
                activity.finishAffinity()
                return Unit
            }
        }
    }
}
