/*
 * Opens the main screen and checks its bottom menu, the fragment its navigation host shows, the
 * count_home counter and the numbered open events. The shown screen is read as the nav host's
 * primary navigation fragment. Events are read as log messages under the tracking helper's tag.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.main

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.gallery.GalleryFragment
import app.screens.RulerHomeFragment
import app.screens.SettingsFragment
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.fragment.RalneVioFragment
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.RemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun open(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shown(activity: MainActivity): Class<*> {
        // The menu swaps destinations inside the nav host, so the visible tab is its child
        // manager's primary fragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_content) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!.javaClass
    }

    @Test
    fun bottomMenuSwitchesTheTabsAndBackLeavesTheApp() {
        val activity = open()
        // A single open leaves count_home at 2, and a second open raises it to 3.
        assertEquals(2, app.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("count_home", 0))
        assertEquals(RalneVioFragment::class.java, shown(activity))
        val menu = activity.binding.bottomMenu
        assertTrue(menu.getChildAt(0).isSelected)
        // The list ends on index 0 to show that the first tab can be chosen again after the
        // others.
        val tabs = listOf(1 to RulerHomeFragment::class.java, 2 to GalleryFragment::class.java,
            3 to SettingsFragment::class.java, 0 to RalneVioFragment::class.java)
        for ((index, fragment) in tabs) {
            menu.getChildAt(index).performClick()
            idle()
            assertEquals(fragment, shown(activity))
            // Exactly the tapped item is selected.
            assertEquals(listOf(index), (0 until menu.childCount).filter { menu.getChildAt(it).isSelected })
        }
        // Back from the home tab finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachOpenCountsHomeAndLogsNumberedEventsUpToTen() {
        val events = { ShadowLog.getLogsForTag(EventTrackingHelper.TAG).map { it.msg } }
        // With countOpenSplash at 10 the numbered event is logged. At 11 only home_open is logged,
        // once per open.
        RemoteConfigHelper.getInstance().set_config_long_commit(app, "countOpenSplash", 10)
        open()
        assertTrue(events().containsAll(listOf("event: home_open", "event: home_open_10")))
        RemoteConfigHelper.getInstance().set_config_long_commit(app, "countOpenSplash", 11)
        open()
        assertEquals(3, app.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("count_home", 0))
        // Two home_open entries, one per open, because the log keeps both opens' messages.
        assertEquals(2, events().count { it == "event: home_open" })
        assertTrue(events().none { it == "event: home_open_11" })
    }
}
