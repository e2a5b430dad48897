/*
 * Builds each small custom view straight from the application context and checks its state after
 * construction or inflation with attributes. The toggle test drives clicks and records the
 * listener's callbacks. The square image test measures with exact and open specs. The panel test
 * walks the panel's binding through a mode change, a seek bar release, a live angle update and
 * step changes.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.app.MeasureAboveGroundVerticalView
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.app.RoundedSquareImageView
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.base.MovableText
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.base.ToggleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import toggle.ToggleListener

/** The small views, as inflated with their attributes. */
@RunWith(RobolectricTestRunner::class)
class SmallViewsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun movableTextScrollsForever() {
        val text = MovableText(context)
        assertEquals(TextUtils.TruncateAt.MARQUEE, text.ellipsize)
        // A repeat limit of -1 makes the marquee repeat without end. Being selected is what lets a
        // single-line marquee start scrolling.
        assertEquals(-1, text.marqueeRepeatLimit)
        assertTrue(text.isSelected)
    }

    @Test
    fun toggleImageViewSwitchesArt() {
        // The view switches between these two drawable references. The test reads them back as
        // shape drawables whose fill colour shows which one is displayed.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.imageChecked, "@drawable/ic_above_the_ground")
            .addAttribute(R.attr.imageUnchecked, "@drawable/ic_on_the_ground")
            .build()
        val toggle = ToggleImageView(context, attrs)
        fun color() = (toggle.drawable as GradientDrawable).color!!.defaultColor
        assertEquals(Color.parseColor("#FF43A047"), color()) // unchecked first
        val told = mutableListOf<String>()
        toggle.setOnClickToggleView(object : ToggleListener {
            override fun onChecked() { told += "checked" }
            override fun onUnchecked() { told += "unchecked" }
        })
        toggle.performClick()
        assertEquals(Color.parseColor("#FF1E88E5"), color())
        toggle.performClick()
        assertEquals(Color.parseColor("#FF43A047"), color())
        // The listener is attached after construction, so only the two clicks report, in that
        // order. The initial unchecked state is not announced.
        assertEquals(listOf("checked", "unchecked"), told)
    }

    @Test
    fun roundedSquareImageViewIsSquareBySmallerSpec() {
        val view = RoundedSquareImageView(context)
        fun measure(w: Int, h: Int): Pair<Int, Int> {
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            return view.measuredWidth to view.measuredHeight
        }
        // With both sides exact, the smaller one wins: 300×200 gives 200×200, and 120×260 gives
        // 120×120.
        assertEquals(200 to 200, measure(300, 200))
        assertEquals(120 to 120, measure(120, 260))
        // exact width with an open height, as in a scrolling list: square to the width
        for (mode in listOf(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.AT_MOST)) {
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, mode))
            assertEquals(300 to 300, view.measuredWidth to view.measuredHeight)
        }
    }

    @Test
    fun measurePanelStepsAndLabels() {
        val panel = MeasureAboveGroundVerticalView(context)
        val b = panel.binding
        val desc = b.tvDesc.text as Spanned
        val label = context.getString(R.string.step, 1)
        // The description is the step label followed by the step text. Only the label's characters
        // carry the accent colour span.
        assertEquals(label + context.getString(R.string.desc_step_1_tutorial_above_ground), desc.toString())
        val span = desc.getSpans(0, desc.length, ForegroundColorSpan::class.java).single()
        assertEquals(0 to label.length, desc.getSpanStart(span) to desc.getSpanEnd(span))
        assertEquals(Color.parseColor("#FF8147"), span.foregroundColor)

        // Switching to the on-ground mode swaps the step text and keeps every result view hidden.
        panel.setMeasureType(false)
        assertTrue(b.tvDesc.text.endsWith(context.getString(R.string.desc_step_1_tutorial_on_ground)))
        listOf(b.layoutResultMeasure, b.tvResult, b.tvHeightOfObject, b.tvHeightOfObjectOnTheGround, b.tvAltitudeOfObject)
            .forEach { assertEquals(View.GONE, it.visibility) }

        // both height labels follow the seek bar; the height itself only when the drag ends
        b.sbAltitudeAboveGround.progress = 120
        assertEquals("120", b.tvHeightAboveGround.text.toString())
        assertEquals("120", b.tvDescHeightAboveGround.text.toString())
        // Before the drag ends, the height stays at its starting 150.
        assertEquals(150f, panel.getAltitudePhoneAboveGround())
        // This is called directly because no touch drag happens here. It is what commits the seek
        // bar value as the phone height.
        panel.onStopTrackingTouch(b.sbAltitudeAboveGround)
        assertEquals(120f, panel.getAltitudePhoneAboveGround())

        panel.updateAltitudeAndPitch(12.34, 3.0)
        assertEquals(context.getString(R.string.live_angle, 12.34), panel.findViewById<TextView>(R.id.tv_live_angle).text.toString())

        // a later step keeps the step panel up; step 1 goes back to the start state
        panel.showStepDescription(2, R.string.desc_step_2_tutorial_on_ground)
        // The step is set by hand, and the result layout is forced visible, so that updateSteps
        // has something to hide.
        panel.step = 2
        b.layoutResultMeasure.visibility = View.VISIBLE
        panel.updateSteps()
        assertEquals(View.GONE, b.layoutResultMeasure.visibility)
        assertTrue(b.tvDesc.text.startsWith(context.getString(R.string.step, 2)))
        // Going back to step 1 restores the step 1 label as the text's prefix.
        panel.step = 1
        panel.updateSteps()
        assertTrue(b.tvDesc.text.startsWith(label))
    }
}
