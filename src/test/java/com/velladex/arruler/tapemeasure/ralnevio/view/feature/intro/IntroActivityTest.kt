/*
 * Drives the onboarding screen through its pager, its dot indicators and its exits. The layout
 * scenario is chosen by a remote config preference, and the exits by flags in the data
 * preferences. Each test writes its preferences with commit before opening the screen, so that
 * creation reads them. It then inspects the binding, the dots' drawables, the started activity and
 * the tracking helper's log.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.intro

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler.RalneVioActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.MainActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.permission.PermissionActivity
import com.welvora.library.Utils.EventTrackingHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val data get() = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    private fun open(): IntroActivity {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().visible().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Index of the dot drawn as selected in [dots], -1 when none. */
    private fun selectedDot(dots: LinearLayout) = (0 until dots.childCount).indexOfFirst {
        shadowOf((dots.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.ic_intro_selected
    }

    /**
     * Pops the next started intent, so each start is seen once. It is null when nothing started.
     */
    private fun opened(activity: IntroActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun threePagesDotsAndLabelFollowAndGetStartedOpensThePermissionScreen() {
        val activity = open()
        val b = activity.binding
        assertEquals(3, b.viewPager2.adapter!!.itemCount)
        assertEquals(3, b.linearDots.childCount)
        assertEquals(0, selectedDot(b.linearDots))
        // Each next tap moves the pager one page and moves the selected dot with it.
        for (page in 1..2) {
            b.btnNextTutorial.performClick()
            idle()
            assertEquals(page, b.viewPager2.currentItem)
            assertEquals(page, selectedDot(b.linearDots))
        }
        // On the last page the label reads "get started", and still nothing has been opened.
        assertEquals(app.getString(R.string.get_started), b.btnNext.text.toString())
        assertNull(opened(activity))

        // The third tap opens the permission screen, finishes this one and logs the get-started
        // event under the helper's tag.
        b.btnNextTutorial.performClick()
        assertEquals(PermissionActivity::class.java.name, opened(activity))
        assertTrue(activity.isFinishing)
        assertTrue(ShadowLog.getLogsForTag(EventTrackingHelper.TAG).any { it.msg.contains("onboarding3_get_started_click") })
    }

    @Test
    fun scenarioComesFromTestNativeIntro() {
        fun openWith(key: String): IntroActivity {
            app.getSharedPreferences("database_remote_config", Context.MODE_PRIVATE).edit()
                .putString("test_native_intro", key).commit()
            return open()
        }
        // An unrecognized key leaves the second indicator and the scenario 2 button hidden, with
        // the three dots in the first row.
        openWith("unknown").binding.let {
            assertEquals(View.GONE, it.indicatorLayout2.visibility)
            assertEquals(View.GONE, it.btnNextScenario2.visibility)
            assertEquals(3, it.linearDots.childCount)
        }
        openWith("scenario_2").binding.let {
            assertEquals(View.VISIBLE, it.btnNextScenario2.visibility)
            assertEquals(View.GONE, it.btnNextTutorial.visibility)
            assertEquals(View.GONE, it.frAds.visibility)
        }
        // Scenario 3 draws its dots only in the second row. Its next button moves the selection to
        // dot 1.
        openWith("scenario_3").binding.let {
            assertEquals(View.VISIBLE, it.indicatorLayout2.visibility)
            assertEquals(3, it.linearDots2.childCount)
            assertEquals(0, it.linearDots.childCount)
            it.btnNextScenario3.performClick()
            idle()
            assertEquals(1, selectedDot(it.linearDots2))
        }
    }

    @Test
    fun lastPageNextShowsTheRatingDialogOnlyOnCountHome259WhileNotRated() {
        fun nextOnLastPage(countHome: Int, rated: Boolean): IntroActivity {
            data.edit().putInt("count_home", countHome).putBoolean("rated", rated).commit()
            val activity = open()
            // Jumps straight to the last page without animation, so the next tap acts on that
            // page.
            activity.binding.viewPager2.setCurrentItem(2, false)
            idle()
            activity.binding.btnNextScenario3.performClick()
            idle()
            return activity
        }
        // Counts of 2, 5 and 9 with no rating show the exit rating dialog instead of leaving.
        for (count in listOf(2, 5, 9)) {
            val activity = nextOnLastPage(count, rated = false)
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("RatingDialogExit"))
            assertNull(opened(activity))
        }
        // Any other count, or a prior rating, skips the dialog and opens the camera ruler.
        for ((count, rated) in listOf(3 to false, 2 to true)) {
            val activity = nextOnLastPage(count, rated)
            assertNull(activity.supportFragmentManager.findFragmentByTag("RatingDialogExit"))
            assertEquals(RalneVioActivity::class.java.name, opened(activity))
        }
    }

    @Test
    fun getStartedGoesHomeWhenPermissionWasPassedAndBackLeaves() {
        // With the permission step already passed, get started goes to the main screen.
        data.edit().putBoolean("pass_permission", true).commit()
        val activity = open()
        activity.binding.viewPager2.setCurrentItem(2, false)
        idle()
        activity.binding.btnNextTutorial.performClick()
        assertEquals(MainActivity::class.java.name, opened(activity))

        // A fresh screen finishes on back.
        val other = open()
        other.onBackPressedDispatcher.onBackPressed()
        assertTrue(other.isFinishing)
    }
}
