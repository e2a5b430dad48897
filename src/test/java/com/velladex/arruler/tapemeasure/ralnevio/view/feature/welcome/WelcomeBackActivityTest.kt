/*
 * Tests the welcome-back screen's come-back button. Once the resume ad has failed in the test
 * environment, the button is enabled at full alpha with the ad frame hidden, and a tap finishes
 * the activity. An AppOpenDispatchCallback of kind 1 re-enables the button on load, load failure
 * and show failure, but not on dismissal.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.welcome

import android.os.Looper
import android.view.View
import app.ads.AppOpenDispatchCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeBackActivityTest {

    private fun open(): WelcomeBackActivity {
        val activity = Robolectric.buildActivity(WelcomeBackActivity::class.java).setup().get()
        // Idling lets the ad attempt's posted callbacks run before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theFailedResumeAdEnablesTheComeBackButtonWhichFinishes() {
        val activity = open()
        val button = activity.binding.btnComeBack
        assertTrue(button.isEnabled)
        assertEquals(1f, button.alpha)
        assertEquals(View.GONE, activity.binding.frAds.visibility)
        button.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun kindOneShowsTheButtonWhetherTheAdLoadsFailsToLoadOrFailsToShow() {
        // Each lambda fires one callback event, given a fresh callback for that activity.
        val events = listOf<(AppOpenDispatchCallback) -> Unit>(
            { it.onAdLoaded(object : AppOpenAd() {}) },
            { it.onAdFailedToLoad() },
            { it.onAdFailedToShowFullScreenContent() },
        )
        for (event in events) {
            val activity = open()
            val button = activity.binding.btnComeBack
            // Dimmed and disabled first, so the assertions show that the event restored the
            // button.
            button.alpha = 0.5f
            button.isEnabled = false
            event(AppOpenDispatchCallback(activity, 1))
            assertTrue(button.isEnabled)
            assertEquals(1f, button.alpha)
        }
        // the other events leave it as it is
        val activity = open()
        activity.binding.btnComeBack.isEnabled = false
        // Dismissal is not one of the three events, so the button stays disabled.
        AppOpenDispatchCallback(activity, 1).onAdDismissedFullScreenContent()
        assertFalse(activity.binding.btnComeBack.isEnabled)
    }
}
