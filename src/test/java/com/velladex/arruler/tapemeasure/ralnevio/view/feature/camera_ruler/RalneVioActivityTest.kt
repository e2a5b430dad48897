/*
 * Drives the camera ruler screen with fake sensors: the home entries, the guide dialog, point
 * capture, the result panel and its buttons. aimAt feeds an angle as a pair of accelerometer and
 * magnetometer events, and each add-point tap stores that angle and advances the panel's step. The
 * expected distances and heights are recomputed here with plain trigonometry. calculatorBranches
 * runs the calculator alone on hand-set angles to reach the remaining cases.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialogs.HowToUseCameraDialog
import app.ralnevio.AngleDistanceCalculator
import app.ralnevio.RalneVioViewModel
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.MainActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.fragment.RalneVioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import model.MeasureResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import util.FormatUtil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/** Measuring with the camera ruler (no camera under Robolectric: the preview stays blank). */
@RunWith(RobolectricTestRunner::class)
class RalneVioActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Runs every task already due on the main looper without moving its clock. It is needed after
     * clicks whose work is posted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(aboveGround: Boolean): RalneVioActivity {
        // Robolectric's sensor manager starts with no sensors, so both are added before launch for
        // the screen to find.
        for (type in intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD)) {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(type))
        }
        val intent = Intent(context, RalneVioActivity::class.java)
            .putExtra("data_bundle", Bundle().apply { putBoolean("measure_above_ground", aboveGround) })
        return Robolectric.buildActivity(RalneVioActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Sensor readings of a phone whose camera aims [degrees] below the horizon. */
    private fun aimAt(degrees: Double) {
        // Gravity is split between x and z by the complement of the angle. At 45° both get
        // 9.81·sin 45° ≈ 6.94, and a negative angle (above the horizon) makes z negative. The
        // magnetic reading is fixed, so only the pitch changes.
        val r = Math.toRadians(90 - degrees)
        for ((type, values) in listOf(
            Sensor.TYPE_MAGNETIC_FIELD to floatArrayOf(0f, 20f, -40f),
            Sensor.TYPE_ACCELEROMETER to floatArrayOf((9.81 * sin(r)).toFloat(), 0f, (9.81 * cos(r)).toFloat()),
        )) {
            val sensor = sensorManager.getDefaultSensor(type)
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build()
            )
        }
    }

    @Test
    fun homeEntriesOpenTheCameraRulerInTheirMode() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_content)!!
        val home = host.childFragmentManager.primaryNavigationFragment as RalneVioFragment
        val app = shadowOf(main.application)
        // without the camera permission it is asked for, and no camera screen opens
        home.binding.onTheGround.performClick()
        idle()
        // nextStartedActivity removes the intent it returns. So the permission request is the
        // first start, and the null after it shows that no camera screen started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", app.nextStartedActivity.action)
        assertNull(app.nextStartedActivity)
        app.grantPermissions(android.Manifest.permission.CAMERA)
        // Once the permission is granted, each entry opens the camera screen with its own mode
        // flag.
        for ((entry, aboveGround) in listOf(home.binding.aboveTheGround to true, home.binding.onTheGround to false)) {
            entry.performClick()
            idle()
            val next = app.nextStartedActivity
            assertEquals(RalneVioActivity::class.java.name, next.component!!.className)
            assertEquals(aboveGround, next.getBundleExtra("data_bundle")!!.getBoolean("measure_above_ground"))
        }
    }

    @Test
    fun aboveGroundMeasureShowsTheCalculatorsResult() {
        val activity = open(aboveGround = true)
        // the guide pages through 3 pages, then "got it" closes it
        val guide = activity.supportFragmentManager.fragments.filterIsInstance<HowToUseCameraDialog>().single()
        assertEquals(3, guide.binding.linearDots.childCount)
        guide.binding.tvNext.performClick()
        guide.binding.tvNext.performClick()
        // Two taps reach the third page, where the button reads "got it". A third tap dismisses
        // the guide.
        assertEquals(context.getString(R.string.got_it), guide.binding.tvNext.text.toString())
        guide.binding.tvNext.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is HowToUseCameraDialog })

        // phone height 100 cm from the seek bar
        val panel = activity.binding.layoutMeasure
        panel.binding.sbAltitudeAboveGround.progress = 100
        // The seek bar value is committed only when tracking stops, so both calls are needed.
        panel.onStopTrackingTouch(panel.binding.sbAltitudeAboveGround)
        assertEquals("100", panel.binding.tvHeightAboveGround.text.toString())

        // Points are taken in the order foot, lower end, upper end. Each tap moves the panel one
        // step, reaching 4 after the third.
        for ((degrees, step) in listOf(45.0 to 2, 20.0 to 3, 10.0 to 4)) {
            aimAt(degrees)
            activity.binding.btnAddPoint.performClick()
            assertEquals(step, panel.step)
        }
        // The measurement is read only after idling, which lets the posted calculation finish.
        idle()
        // foot at 45° gives 100 cm away; lower end 20° and upper end 10° below the horizon
        val d = 100.0
        val result = activity.viewModel.measurement!!
        assertEquals(d, result.widthToObject.toDouble(), 0.01)
        assertEquals(100 - d * tan(Math.toRadians(20.0)), result.altitudeOfObject.toDouble(), 0.01)
        assertEquals(d * tan(Math.toRadians(20.0)) - d * tan(Math.toRadians(10.0)), result.heightOfObject.toDouble(), 0.01)
        with(panel.binding) {
            assertEquals(FormatUtil.format(result.heightOfObject), tvHeightOfObject.text.toString())
            assertEquals(FormatUtil.format(result.altitudeOfObject), tvAltitudeOfObject.text.toString())
            assertEquals(FormatUtil.format(result.widthToObject), tvResultValue.text.toString())
            assertEquals(View.VISIBLE, layoutResultMeasure.visibility)
            assertEquals(View.GONE, layoutStepMeasure.visibility)
        }
        // After three points, adding is disabled and the snap button is enabled.
        assertFalse(activity.binding.btnAddPoint.isEnabled)
        assertTrue(activity.binding.tvSnap.isEnabled)

        // reset clears the angles and the steps
        activity.binding.btnReset.performClick()
        // Reset zeroes all three stored angles, drops the measurement and returns the panel and
        // the step label to step 1.
        assertEquals(listOf(0.0, 0.0, 0.0), activity.viewModel.values.toList())
        assertNull(activity.viewModel.measurement)
        assertEquals(1, panel.step)
        assertTrue(activity.binding.btnAddPoint.isEnabled)
        assertEquals(View.VISIBLE, panel.binding.layoutStepMeasure.visibility)
        assertEquals(View.GONE, panel.binding.layoutResultMeasure.visibility)
        assertEquals(context.getString(R.string.show_step), activity.binding.tvStep.text.toString())

        // the object at and above eye level: foot 35° below, lower end 10° and upper end 30° above
        for (degrees in listOf(35.0, -10.0, -30.0)) {
            aimAt(degrees)
            activity.binding.btnAddPoint.performClick()
        }
        idle()
        // A foot 35° below gives 100 / tan 35° = 100·tan 55° ≈ 142.81. An end above the horizon
        // adds to the phone height: 100 + 142.81·tan 10° ≈ 125.18. The height is 142.81·(tan 30° −
        // tan 10°) ≈ 57.27.
        val far = 100 * tan(Math.toRadians(55.0))
        val above = activity.viewModel.measurement!!
        assertEquals(far, above.widthToObject.toDouble(), 0.01)
        assertEquals(100 + far * tan(Math.toRadians(10.0)), above.altitudeOfObject.toDouble(), 0.01)
        assertEquals(far * tan(Math.toRadians(30.0)) - far * tan(Math.toRadians(10.0)), above.heightOfObject.toDouble(), 0.01)
    }

    @Test
    fun onGroundTakesTwoPointsAndPanelButtonsWork() {
        val activity = open(aboveGround = false)
        val panel = activity.binding.layoutMeasure
        aimAt(30.0)
        activity.binding.btnAddPoint.performClick()
        aimAt(-20.0)
        activity.binding.btnAddPoint.performClick()
        idle()
        val result = activity.viewModel.measurement!!
        // With the seek bar untouched, the phone height is 150. A foot 30° below gives 150 / tan
        // 30° ≈ 259.81, and a top 20° above gives 150 + 259.81·tan 20° ≈ 244.56.
        val d = 150 / tan(Math.toRadians(30.0))
        assertEquals(d, result.widthToObject.toDouble(), 0.01)
        assertEquals(150 + d * tan(Math.toRadians(20.0)), result.heightOfObject.toDouble(), 0.01)
        assertEquals(FormatUtil.format(result.heightOfObject), panel.binding.tvHeightOfObjectOnTheGround.text.toString())
        // In this mode the height appears in the on-ground label, and the above-ground label is
        // hidden.
        assertEquals(View.GONE, panel.binding.tvHeightOfObject.visibility)

        // close hides the panel and shows its button; the button brings it back; the guide reopens
        panel.binding.ivClose.performClick()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(View.VISIBLE, activity.binding.tvShowResult.visibility)
        activity.binding.tvShowResult.performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        // Open guides are dismissed first, so the count after tapping tvGuide shows exactly the
        // one it opens.
        activity.supportFragmentManager.fragments.filterIsInstance<HowToUseCameraDialog>().forEach { it.dismiss() }
        idle()
        panel.binding.tvGuide.performClick()
        idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is HowToUseCameraDialog })

        // rotate flips the orientation (portrait now, so landscape is asked for)
        activity.viewModel.values[1] = 5.0
        activity.binding.ivRotationScreen.performClick()
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertEquals(0.0, activity.viewModel.values[1], 0.0)
        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Runs the calculator alone, on a fresh view model, with a phone height of 150. The angles are
     * copied into its values array, so at most three fit. The result arrives through the callback
     * once the main looper runs the launched work, and result!! fails if it never came.
     */
    private fun calculate(aboveGround: Boolean, vararg angles: Double): MeasureResult {
        val viewModel = RalneVioViewModel()
        angles.copyInto(viewModel.values)
        var result: MeasureResult? = null
        AngleDistanceCalculator(viewModel, aboveGround, 150f) { result = it }.calculate(CoroutineScope(Dispatchers.Main))
        idle()
        return result!!
    }

    @Test
    fun calculatorBranches() {
        // Both sides are rounded to two decimals so that the lists compare exactly despite float
        // error.
        fun assertResult(expected: List<Double>, r: MeasureResult) = assertEquals(
            expected.map { Math.round(it * 100) / 100.0 },
            listOf(r.distanceFromObject, r.distanceFromLeft, r.distanceFromRight).map { Math.round(it * 100) / 100.0 },
        )
        val t = { deg: Double -> tan(Math.toRadians(deg)) }
        // above ground, lower end below and upper end above the horizon (the screen's test has
        // both below and both above)
        val d = 150 * t(60.0)
        // A foot 30° below gives 150·tan 60° ≈ 259.81. With ends 20° below and 10° above, the
        // second value is 94.56 + 45.81 = 140.37, and the third is 150 − 94.56 = 55.44.
        assertResult(listOf(d, d * t(20.0) + d * t(10.0), 150 - d * t(20.0)), calculate(true, 30.0, 20.0, -10.0))
        // the rest (the foot at or above the horizon) gives zeros
        assertResult(listOf(0.0, 0.0, 0.0), calculate(true, 90.0, 20.0, 10.0))
        assertTrue(calculate(true, 90.0, 20.0, 10.0).isAboveGround)

        // on the ground, opposite signs: foot below, top above the horizon (either order)
        val dOpp = 150 / t(30.0)
        // Swapping the two angles gives the same result, so the sign, not the position, picks the
        // foot: 150 / tan 30° ≈ 259.81, and 150 + 259.81·tan 20° ≈ 244.56.
        assertResult(listOf(dOpp, 150 + dOpp * t(20.0), 0.0), calculate(false, 0.1, 30.0, -20.0))
        assertResult(listOf(dOpp, 150 + dOpp * t(20.0), 0.0), calculate(false, 0.1, -20.0, 30.0))
        // same signs: a small object, the steeper angle is the foot (either order)
        val dSame = 150 * t(30.0)
        // With both angles below the horizon, the 60° reading is the foot in either order. That
        // gives 150·tan 30° ≈ 86.60, and 150 − 86.60·tan 20° ≈ 118.48.
        assertResult(listOf(dSame, 150 - dSame * t(20.0), 0.0), calculate(false, 0.1, 60.0, 20.0))
        assertResult(listOf(dSame, 150 - dSame * t(20.0), 0.0), calculate(false, 0.1, 20.0, 60.0))
    }
}
