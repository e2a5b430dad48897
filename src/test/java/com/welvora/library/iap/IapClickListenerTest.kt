/*
 * Tests IapClickListener and the setSafeClick extension under Robolectric, with
 * ScreenRulerActivity, ToggleImageView and HowToUseCameraDialog as real targets. IapClickListener
 * takes a target and an int kind, and each test calls onClick directly to drive one kind: 11 flips
 * a toggle image, 12 pages the how-to dialog and 13 toggles the menu. setSafeClick disables the
 * view for 1500 ms after running its action, and kind 99 must re-enable the view even when its
 * action throws. Timed steps are checked by moving the paused main looper's clock forward with
 * idleFor.
 */
package com.welvora.library.iap

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dialogs.HowToUseCameraDialog
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.base.ToggleImageView
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.sceen_ruler.ScreenRulerActivity
import extensions.setSafeClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IapClickListenerTest {
    /**
     * A getter, so each use fetches the shadow of the current main looper rather than a cached
     * one.
     */
    private val main get() = shadowOf(Looper.getMainLooper())

    @Test
    fun safeClickDisablesFor1500msAndRuns() {
        // an attached view: a detached one keeps posted actions until it is attached
        val view = Robolectric.buildActivity(ScreenRulerActivity::class.java).setup().get().binding.ruler
        var runs = 0
        view.setSafeClick { runs++ }
        // performClick runs the action at once and leaves the view disabled.
        view.performClick()
        assertEquals(1, runs)
        assertFalse(view.isEnabled)
        // At 1400 ms the view is still inside the window; another 100 ms reaches 1500 ms, when the
        // posted re-enable runs.
        main.idleFor(Duration.ofMillis(1400))
        assertFalse(view.isEnabled)
        main.idleFor(Duration.ofMillis(100))
        assertTrue(view.isEnabled)
        // the re-enable is posted before the action, so a throwing action still re-enables
        val failing = IapClickListener({ _: View -> error("boom") }, 99)
        // runCatching absorbs the error from the action, so the test can go on to check that the
        // view is enabled again after 1500 ms.
        runCatching { failing.onClick(view) }
        main.idleFor(Duration.ofMillis(1500))
        assertTrue(view.isEnabled)
    }

    @Test
    fun toggleImageFlipsCheckedArt() {
        // Supplies the two drawables that ToggleImageView switches between; right after
        // construction it shows the unchecked one.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.imageChecked, "@drawable/ic_intro_selected")
            .addAttribute(R.attr.imageUnchecked, "@drawable/ic_intro_not_select").build()
        val toggle = ToggleImageView(ApplicationProvider.getApplicationContext(), attrs)
        // createdFromResId tells which resource the current drawable was loaded from, so the art
        // can be compared by id.
        assertEquals(R.drawable.ic_intro_not_select, shadowOf(toggle.drawable).createdFromResId)
        // Kind 11 flips checked and swaps the drawable to match; a second click flips it back.
        IapClickListener(toggle, 11).onClick(toggle)
        assertTrue(toggle.checked)
        assertEquals(R.drawable.ic_intro_selected, shadowOf(toggle.drawable).createdFromResId)
        IapClickListener(toggle, 11).onClick(toggle)
        assertFalse(toggle.checked)
    }

    @Test
    fun howToUsePagingAndMenuToggle() {
        val activity = Robolectric.buildActivity(ScreenRulerActivity::class.java).setup().get()
        val dialog = HowToUseCameraDialog()
        // show followed by idle lets the fragment transaction commit, so that dialog.binding
        // exists.
        dialog.show(activity.supportFragmentManager)
        main.idle()
        val next = dialog.binding.tvNext
        // Kind 12 moves currentPage forward by one for each click on tvNext, giving 1 and then 2.
        val click = IapClickListener(dialog, 12)
        click.onClick(next)
        assertEquals(1, dialog.currentPage)
        click.onClick(next)
        assertEquals(2, dialog.currentPage)
        // On the last page the next button shows R.string.got_it, and the third click dismisses
        // the dialog instead of paging.
        assertEquals(activity.getString(R.string.got_it), (next as TextView).text.toString())
        click.onClick(next)
        // The dismissal commits on the main looper, so the looper is idled before isAdded is
        // checked.
        main.idle()
        assertFalse(dialog.isAdded)

        val menu = activity.binding.menu
        // Kind 13 makes a menu that is not VISIBLE visible and hides a visible one with GONE, so
        // INVISIBLE counts as hidden.
        val toggle = IapClickListener(activity, 13)
        menu.visibility = View.INVISIBLE
        toggle.onClick(menu)
        assertEquals(View.VISIBLE, menu.visibility)
        toggle.onClick(menu)
        assertEquals(View.GONE, menu.visibility)
    }
}
