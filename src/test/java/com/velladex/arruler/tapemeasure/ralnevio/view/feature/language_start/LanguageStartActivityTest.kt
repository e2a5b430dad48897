/*
 * Checks the first-run language list: which language is placed on top and preselected, what
 * tapping a row and the done button save and apply, and which open events are logged. topCode sets
 * the JVM default locale to imitate the device language, so every test restores it afterwards.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.language_start

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.intro.IntroActivity
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.RemoteConfigHelper
import language.LanguageAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageStartActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Captured when the test instance is built, before any test changes it.
     */
    private val deviceLocale: Locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    private fun open() = Robolectric.buildActivity(LanguageStartActivity::class.java).setup().get()

    private fun adapterOf(activity: LanguageStartActivity) = activity.binding.recyclerView.adapter as LanguageAdapter

    private fun topCode(deviceLanguage: String): String {
        Locale.setDefault(Locale(deviceLanguage))
        val items = adapterOf(open()).items
        // The top row must also be the selected one.
        assertTrue(items[0].selected)
        return items[0].code
    }

    @Test
    fun storedLanguageIsOnTopAndTheTappedOneIsSavedAppliedAndOnboardingOpens() {
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("KEY_LANGUAGE", "fr").commit()
        val activity = open()
        val rows = activity.binding.recyclerView
        val adapter = adapterOf(activity)
        // The stored language comes first and is the only one selected.
        assertEquals(listOf("fr", "pt", "es", "de", "hi", "in", "en"), adapter.items.map { it.code })
        assertEquals(listOf("fr"), adapter.items.filter { it.selected }.map { it.code })

        // The recycler needs a measure and layout pass before it creates row holders. Without it,
        // the lookup below returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 2000)
        // Position 3 holds "de" in the order above.
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(listOf("de"), adapter.items.filter { it.selected }.map { it.code })

        // Done saves the choice, applies it to the configuration, opens the onboarding and
        // finishes.
        activity.binding.ivDone.performClick()
        assertEquals("de", app.getSharedPreferences("data", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", ""))
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withNothingStoredTheDeviceLanguageIsChosenWhenListedElseEnglish() {
        assertEquals("es", topCode("es"))
        // "ja" is not listed, so English is chosen.
        assertEquals("en", topCode("ja"))
    }

    @Test
    fun openEventsCountUpToTenAndBackLeavesTheApp() {
        // With 3 opens counted, the screen logs the plain event plus the numbered one and sets the
        // flag.
        RemoteConfigHelper.getInstance().set_config_long_commit(app, "countOpenSplash", 3)
        var activity = open()
        assertTrue(RemoteConfigHelper.getInstance().get_config(app, "isLogEventLanguageFO"))
        val events = { ShadowLog.getLogsForTag(EventTrackingHelper.TAG).map { it.msg } }
        assertEquals(listOf("event: language_fo_open", "event: language_fo_open_3"), events())
        // the flag stops the open events on later opens
        open()
        // With the flag set, a second open adds no events.
        assertEquals(2, events().size)

        RemoteConfigHelper.getInstance().set_config_commit(app, "isLogEventLanguageFO", false)
        // With the flag cleared and 11 opens, only the plain event is logged, and the flag stays
        // off.
        RemoteConfigHelper.getInstance().set_config_long_commit(app, "countOpenSplash", 11)
        activity = open()
        assertFalse(RemoteConfigHelper.getInstance().get_config(app, "isLogEventLanguageFO"))
        assertEquals("event: language_fo_open", events().last())

        // the runnable posted on resume runs a second later without disturbing the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
