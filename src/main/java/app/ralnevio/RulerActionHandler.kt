/*
 * Acts as a one-argument function, so it can be passed wherever a result callback is expected,
 * with its behaviour fixed by the step given at construction. Every step other than 0 and 1 casts
 * its argument to MeasureResult, so those steps must only receive results.
 */
package app.ralnevio

import android.content.pm.ActivityInfo
import android.os.Bundle

import com.welvora.library.Utils.EventTrackingHelper
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler.RalneVioActivity

import util.ScreenUtils

import model.MeasureResult

/**
 * Used as a callback. step 0 finishes the activity, 1 resets the angles and sets orientation from
 * ScreenUtils.isLandscape, 2 logs and shows a result, and any other value only shows it.
 */
class RulerActionHandler(private val activity: RalneVioActivity, private val step: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (step) {
            0 -> run {
                activity.finish()
            }
            1 -> run {
                if (activity.measureAboveGround) {
                    EventTrackingHelper.logEventWithMultipleParams(activity, "camera_above_rotate", Bundle())
                } else {
                    EventTrackingHelper.logEventWithMultipleParams(activity, "camera_on_rotate", Bundle())
                }
                // Zeroed slots and a null measurement send the next add-point click back to the
                // first angle, since RulerClickListener fills the first slot that is still at 0.0.
                activity.viewModel.run {
                    values[0] = 0.0
                    values[1] = 0.0
                    values[2] = 0.0
                    measurement = null
                }
                // Requests the opposite of the current orientation: landscape asks for portrait,
                // and anything else asks for landscape.
                activity.requestedOrientation = if (ScreenUtils.isLandscape(activity)) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            2 -> run {
                val result = p1 as MeasureResult
                // Only this step logs a show-result event, split by measuring mode.
                if (activity.measureAboveGround) {
                    EventTrackingHelper.logEventWithMultipleParams(activity, "camera_above_show_result", Bundle())
                } else {
                    EventTrackingHelper.logEventWithMultipleParams(activity, "camera_on_show_result", Bundle())
                }
                activity.showMeasureResult(result)
            }

            else -> run {
                val result = p1 as MeasureResult
                activity.showMeasureResult(result)
            }

        }
    }
}
