/*
 * Tests the screen ruler end to end. The home screen's two entries start ScreenRulerActivity with
 * a bundle flag that picks the 2D style, and the activity's buttons switch unit, rotation, style,
 * menu and dialogs. RulerView is measured and laid out by hand and drawn into a Canvas subclass
 * that records lines, rects and texts. Its scale, pointer rectangle and readout are checked from
 * those records, without a window. The touch helpers build MotionEvents directly and pass them to
 * onTouchEvent.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.sceen_ruler

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialogs.BackToHomeDialog
import app.dialogs.HowToUseScreenDialog
import app.screens.RulerHomeFragment
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.MainActivity
import com.jalmetix.rulerview.RulerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ruler.RulerUnit

/** The screen ruler and RulerView's scale and pointers. */
@RunWith(RobolectricTestRunner::class)
class ScreenRulerActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Records what RulerView draws: lines as (x0, y0, x1, y1), rects as (l, t, r, b), texts. */
    private class Recorder : Canvas() {
        val lines = mutableListOf<List<Float>>()
        val rects = mutableListOf<List<Float>>()
        val texts = mutableListOf<String>()
        // None of the overrides call super, so nothing is rendered; only these three calls are
        // recorded, and any other draw call falls to Canvas itself.
        override fun drawLine(x0: Float, y0: Float, x1: Float, y1: Float, paint: Paint) { lines += listOf(x0, y0, x1, y1) }
        override fun drawRect(l: Float, t: Float, r: Float, b: Float, paint: Paint) { rects += listOf(l, t, r, b) }
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text }
    }

    /**
     * A fresh Recorder for each call, so every result reflects only the ruler's current state.
     */
    private fun draw(ruler: RulerView) = Recorder().also { ruler.draw(it) }

    /** A RulerView laid out 400 px wide and [height] px high. */
    private fun laidOut(height: Int) = RulerView(context).apply {
        // EXACTLY specs force 400 by height regardless of RulerView's own measuring; layout then
        // gives it those bounds, so drawing has a size.
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, height)
    }

    /**
     * A single pointer with id 0 and no meta state; down and event times are both now.
     */
    private fun RulerView.touch(action: Int, x: Float, y: Float) = onTouchEvent(
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)
    )

    /** A touch event of several pointers, with ids 0, 1, ... at [points]. */
    private fun RulerView.touches(action: Int, vararg points: Pair<Float, Float>) = onTouchEvent(
        MotionEvent.obtain(
            SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, points.size,
            Array(points.size) { MotionEvent.PointerProperties().apply { id = it } },
            Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second } },
            0, 0, 1f, 1f, 0, 0, 0, 0
        )
    )

    /** Tick lines and positions of the left ruler (lines from x = 0 across) and of the top ruler (lines from y = 0 down). */
    private fun leftLines(r: Recorder) = r.lines.filter { it[0] == 0f && it[1] == it[3] && it[1] > 0f }
    /**
     * The filter keeps horizontal lines (y0 equal to y1) that start at x = 0, and drops y = 0 so
     * the ruler's top edge is not counted as a tick.
     */
    private fun leftTicks(r: Recorder) = leftLines(r).map { it[1] }
    /**
     * The same for the top ruler, with vertical lines starting at y = 0 and x above zero.
     */
    private fun topTicks(r: Recorder) = r.lines.filter { it[1] == 0f && it[0] == it[2] && it[0] > 0f }.map { it[0] }

    @Test
    fun homeEntriesOpenTheScreenRulerInTheirStyle() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The menu click changes navigation, and idling commits the fragment transaction before
        // the fragment is looked up.
        main.findViewById<View>(R.id.menu_screen_ruler).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_content)!!
        // The ruler home is the primary navigation fragment inside the content host's child
        // manager.
        val home = host.childFragmentManager.primaryNavigationFragment as RulerHomeFragment
        // Each entry is paired with the style flag its intent must carry: true for the 2D entry.
        for ((entry, style2d) in listOf(home.binding.default2dRuler to true, home.binding.defaultRuler to false)) {
            entry.performClick()
            // nextStartedActivity consumes the intent it returns, so each loop pass reads the
            // intent of its own click.
            val next = shadowOf(main.application).nextStartedActivity
            assertEquals(ScreenRulerActivity::class.java.name, next.component!!.className)
            assertEquals(style2d, next.getBundleExtra("data_bundle")!!.getBoolean("app_style_2d_screen_ruler"))
        }
    }

    @Test
    fun screenRulerButtons() {
        val intent = Intent(context, ScreenRulerActivity::class.java)
            .putExtra("data_bundle", Bundle().apply { putBoolean("app_style_2d_screen_ruler", true) })
        val controller = Robolectric.buildActivity(ScreenRulerActivity::class.java, intent).setup()
        val activity = controller.get()
        val b = activity.binding
        // The activity starts in centimetres, with the cm label white as the selected unit.
        assertEquals(RulerUnit.CM, b.ruler.unit)
        assertEquals(Color.WHITE, b.cm.currentTextColor)
        assertTrue(topTicks(draw(b.ruler)).isNotEmpty()) // 2D: the top ruler is shown

        b.inch.performClick()
        assertEquals(RulerUnit.INCH, b.ruler.unit)
        assertEquals(Color.WHITE, b.inch.currentTextColor)
        // The unselected unit's label turns grey.
        assertEquals(Color.parseColor("#7E8695"), b.cm.currentTextColor)
        b.rotationRuler.performClick()
        // Rotation flips the ruler by 180 degrees.
        assertEquals(180f, b.ruler.rotation)
        b.rulerStyle.performClick()
        // The style button leaves 2D, so no top-ruler ticks are drawn.
        assertTrue(topTicks(draw(b.ruler)).isEmpty())
        b.ivMore.performClick()
        // The more button toggles the menu: the first tap hides it, the second shows it again.
        assertEquals(View.GONE, b.menu.visibility)
        b.ivMore.performClick()
        assertEquals(View.VISIBLE, b.menu.visibility)

        b.howToUse.performClick()
        // Idling commits the dialog's show transaction so it can be found among the fragments.
        shadowOf(Looper.getMainLooper()).idle()
        val howTo = activity.supportFragmentManager.fragments.filterIsInstance<HowToUseScreenDialog>().single()
        howTo.binding.tvApprove.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is HowToUseScreenDialog })

        b.backToHome.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Looked up afresh each time, because every back-to-home tap opens a new dialog instance.
        fun backDialog() = activity.supportFragmentManager.fragments.filterIsInstance<BackToHomeDialog>().single()
        backDialog().binding.tvCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel only closes the dialog; the activity stays.
        assertFalse(activity.isFinishing)
        b.backToHome.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        backDialog().binding.tvOkay.performClick()
        // Okay finishes the activity; no idle is needed to see it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rulerScaleFollowsDpiAndDragMovesNearPointer() {
        // A 600 px high view, so the pointers start at the centre, y = 300.
        val ruler = laidOut(600)
        val ydpi = context.resources.displayMetrics.ydpi
        // a tick per millimetre in cm
        val cm = leftTicks(draw(ruler))
        // One tick per millimetre, so neighbouring ticks are ydpi / 25.4 px apart; at 160 dpi that
        // is about 6.3 px.
        assertEquals(ydpi / 25.4f, cm[1] - cm[0], 0.001f)

        // the pointers start at the view's centre; a drag from near the lower edge moves it
        assertEquals(listOf(0f, 0f, 200f, 300f), draw(ruler).rects.single())
        // y = 305 is 5 px from the rect's bottom edge at 300, so the down grabs that edge.
        ruler.touch(MotionEvent.ACTION_DOWN, 100f, 305f)
        ruler.touch(MotionEvent.ACTION_MOVE, 100f, 400f)
        ruler.touch(MotionEvent.ACTION_UP, 100f, 400f)
        val recorder = draw(ruler)
        assertEquals(listOf(0f, 0f, 200f, 400f), recorder.rects.single())
        // the height between the pointers in cm: 400 px at ydpi / 2.54 px a centimetre
        assertTrue(recorder.texts.contains("%.2f".format(java.util.Locale.US, 400 * 2.54f / ydpi).trimEnd('0').trimEnd('.')))
        // a touch far from every edge moves nothing
        ruler.touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        ruler.touch(MotionEvent.ACTION_MOVE, 100f, 150f)
        // A touch at y = 100 is far from the right edge (200) and the bottom edge (400), so the
        // rect stays as it was.
        assertEquals(listOf(0f, 0f, 200f, 400f), draw(ruler).rects.single())
        ruler.touch(MotionEvent.ACTION_UP, 100f, 150f)
        // two fingers: one drags the bottom edge, the other the right edge
        ruler.touches(MotionEvent.ACTION_DOWN, 100f to 400f)
        // POINTER_DOWN with pointer index 1 shifted into the action bits adds the second pointer
        // at (200, 100), on the right edge.
        ruler.touches(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f to 400f, 200f to 100f)
        // Pointer 0 moves the bottom edge to 450 while pointer 1 moves the right edge to 300, both
        // in one event.
        ruler.touches(MotionEvent.ACTION_MOVE, 100f to 450f, 300f to 100f)
        ruler.touch(MotionEvent.ACTION_UP, 100f, 450f)
        assertEquals(listOf(0f, 0f, 300f, 450f), draw(ruler).rects.single())
        // the top edge dragged past the bottom one hands over to it: the bottom follows the finger back
        ruler.touch(MotionEvent.ACTION_DOWN, 100f, 5f)
        ruler.touch(MotionEvent.ACTION_MOVE, 100f, 500f)
        ruler.touch(MotionEvent.ACTION_MOVE, 100f, 300f)
        ruler.touch(MotionEvent.ACTION_UP, 100f, 300f)
        assertEquals(listOf(0f, 0f, 300f, 300f), draw(ruler).rects.single())

        // inch, at two densities: the labelled long ticks "1" and "2" stand on whole inches, and
        // the pointers read inches
        for (qualifiers in listOf("mdpi", "xhdpi")) {
            // Changes the density for views and resources created after this call, so ydpi is read
            // afresh below.
            RuntimeEnvironment.setQualifiers(qualifiers)
            val dpi = context.resources.displayMetrics.ydpi
            // An 800 px high view, so the pointers start at y = 400.
            val inch = laidOut(800).apply { unit = RulerUnit.INCH }
            val scale = draw(inch)
            val lines = leftLines(scale)
            // Labelled ticks are drawn longest, so the longest x1 picks out the inch marks.
            val longest = lines.maxOf { it[2] }
            val long = lines.filter { it[2] == longest }.map { it[1] }
            // Whole inches stand at dpi and twice dpi from the top: 160 and 320 px at mdpi, 320
            // and 640 at xhdpi.
            assertEquals(dpi, long[0], 0.01f)
            assertEquals(2 * dpi, long[1], 0.01f)
            assertTrue(scale.texts.containsAll(listOf("1", "2")))
            // y = 405 is 5 px below the bottom edge at 400, so the down grabs it.
            inch.touch(MotionEvent.ACTION_DOWN, 100f, 405f)
            inch.touch(MotionEvent.ACTION_MOVE, 100f, 2.35f * dpi)
            // The finger ends 2.35 inches down, which the readout shows as "2.35".
            assertTrue(draw(inch).texts.contains("2.35"))
        }
    }
}
