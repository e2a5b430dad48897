/*
 * Tests the splash flow. A launcher start counts opens under "countOpenSplash" in
 * RemoteConfigHelper and runs the ad-list, consent, billing and, when online, update-check steps.
 * It then opens LanguageStartActivity exactly once and finishes. Numbered open events stop after
 * ten, and a second launcher start over a running task only finishes. A next action that comes due
 * before resume waits for onResume. Connectivity is set through ConnectivityManager shadows, and
 * the static appUpdateManager is cleared before launches because it outlives the activity.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.splash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.language_start.LanguageStartActivity
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.splash_ads.AsyncSplash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val config = RemoteConfigHelper.getInstance()
    /**
     * An explicit launcher start, ACTION_MAIN with CATEGORY_LAUNCHER, aimed at SplashActivity.
     */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, SplashActivity::class.java)

    private fun controller(): ActivityController<SplashActivity> =
        Robolectric.buildActivity(SplashActivity::class.java, launcher)

    /** Launches the splash and lets its flow run; returns it and the activity it opened. */
    private fun launch(): Pair<SplashActivity, String?> {
        val splash = controller().setup().get()
        // Idling runs the posted splash steps; the started activity's class name is null when
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idle()
        return splash to shadowOf(app).nextStartedActivity?.component?.className
    }

    private fun setOnline(online: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (online) {
            // Online means the active network has the INTERNET capability.
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        } else {
            // Offline means there is no active network info at all.
            shadowOf(cm).setActiveNetworkInfo(null)
        }
    }

    @Test
    fun launchOnlineThenOfflineEndsOnLanguageStart() {
        setOnline(true)
        // Cleared so the later assertNotNull shows that this launch created it.
        SplashActivity.appUpdateManager = null
        val (first, next) = launch()
        assertEquals(LanguageStartActivity::class.java.name, next)
        assertTrue(first.isFinishing)
        // The count starts from the fresh Robolectric preferences, so the first launch gives 1.
        assertEquals(1L, config.get_config_long(app, "countOpenSplash"))
        // online: the update check ran (no update) and its listener is registered
        assertNotNull(SplashActivity.appUpdateManager)
        // the splash steps ran: ad list read, consent and billing answered, banner frame hidden
        assertEquals(1, AdmobApi.getInstance().getListIDByName("resume_wb").size)
        assertTrue(AsyncSplash.getInstance().initAdsConsentManager && AsyncSplash.getInstance().initBilling)
        assertTrue(config.get_config(app, RemoteConfigHelper.banner_splash))
        assertEquals(View.GONE, first.binding.frAds.visibility)
        // the next action runs once: nothing more opens when the splash timeout passes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertNull(shadowOf(app).nextStartedActivity)

        setOnline(false)
        SplashActivity.appUpdateManager = null
        val (second, next2) = launch()
        assertEquals(LanguageStartActivity::class.java.name, next2)
        assertTrue(second.isFinishing)
        // Preferences persist within the test, so the second launch gives 2.
        assertEquals(2L, config.get_config_long(app, "countOpenSplash"))
        // offline: ads start straight away, no update check
        assertNull(SplashActivity.appUpdateManager)
    }

    @Test
    fun openCounterLogsNumberedEventsUpToTen() {
        setOnline(false)
        // Starting from 9, two launches give 10 and 11. Only the tenth gets a numbered event,
        // while the plain event is logged on both.
        config.set_config_long_commit(app, "countOpenSplash", 9)
        launch()
        launch()
        assertEquals(11L, config.get_config_long(app, "countOpenSplash"))
        val events = ShadowLog.getLogsForTag("EventTrackingHelper").map { it.msg }
        assertTrue("event: splash_open_10" in events)
        assertFalse("event: splash_open_11" in events)
        assertEquals(2, events.count { it == "event: splash_open" })
        // the splash resets the language-screen flag
        assertFalse(config.get_config(app, "isLogEventLanguageFO"))
    }

    @Test
    fun secondLauncherStartOverRunningTaskOnlyFinishes() {
        val duplicate = controller()
        // Set before setup, so onCreate already sees a non-root task. The splash then only
        // finishes, leaving the counter at 0.
        shadowOf(duplicate.get()).setIsTaskRoot(false)
        duplicate.setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(duplicate.get().isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(0L, config.get_config_long(app, "countOpenSplash"))
    }

    @Test
    fun nextActionDueInBackgroundRunsOnResume() {
        setOnline(false)
        // Created but not started or resumed, so the splash is not in front.
        val splash = controller().create()
        // the steps run while the splash is not yet in front: it stays
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(splash.get().isFinishing)
        // onResume's checkShowSplashWhenFail moves on
        splash.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LanguageStartActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(splash.get().isFinishing)
    }
}
