/*
 * Handles the measuring screen's buttons, with the action code given at construction selecting
 * what a click does. Action 2 drives measuring: each click stores the current tilt from
 * sensorHelper in the first slot of viewModel.values still at 0.0. Once slot 2 is filled, it runs
 * AngleDistanceCalculator in viewModelScope, and the result goes through RulerActionHandler to the
 * activity. Action 1 undoes this by clearing the slots and the measurement, and every action 2
 * click also advances the tutorial step in layoutMeasure.
 */
package app.ralnevio

import android.os.Bundle
import android.view.View

import androidx.lifecycle.viewModelScope

import com.welvora.library.Utils.EventTrackingHelper
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler.RalneVioActivity

import extensions.hide

import kotlinx.coroutines.launch

class RulerClickListener(
    private val activity: RalneVioActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                if (activity.measureAboveGround) {
                    EventTrackingHelper.logEventWithMultipleParams(activity, "camera_above_snap", Bundle())
                } else {
                    EventTrackingHelper.logEventWithMultipleParams(activity, "camera_on_snap", Bundle())
                }
                val callback = ActivityHolder(activity)
                val cameraResources = activity.cameraResources
                val executor = cameraResources.executor
                // The picture is only taken when the camera resources provide both an executor and
                // an imageCapture; otherwise the click only logs.
                if (executor != null) {
                    cameraResources.imageCapture?.takePicture(executor, callback)
                }
            }

            1 -> {
                if (activity.measureAboveGround) {
                    EventTrackingHelper.logEventWithMultipleParams(activity, "camera_above_reset", Bundle())
                } else {
                    EventTrackingHelper.logEventWithMultipleParams(activity, "camera_on_reset", Bundle())
                }
                // Restores the first-step controls: add point enabled and fully opaque, and reset
                // disabled at half opacity.
                activity.binding.tvStep.setText(R.string.show_step)
                activity.binding.btnAddPoint.alpha = 1f
                activity.binding.btnAddPoint.isEnabled = true
                activity.binding.btnReset.alpha = 0.5f
                activity.binding.btnReset.isEnabled = false
                val layout = activity.binding.layoutMeasure
                layout.step = 1
                layout.updateSteps()
                // Zeroing matters because action 2 treats 0.0 as an empty slot when choosing which
                // angle to record next.
                activity.viewModel.run {
                    values[0] = 0.0
                    values[1] = 0.0
                    values[2] = 0.0
                    measurement = null
                }
            }

            2 -> {
                if (activity.measureAboveGround) {
                    EventTrackingHelper.logEventWithMultipleParams(activity, "camera_above_add_point", Bundle())
                } else {
                    EventTrackingHelper.logEventWithMultipleParams(activity, "camera_on_add_point", Bundle())
                }

                // On the ground only two angles are taken, so slot 0 gets a nonzero value and the
                // first click fills slot 1.
                if (!activity.measureAboveGround) {
                    activity.viewModel.values[0] = 0.1
                }

                when {
                    // A tilt reading of exactly 0.0 leaves its slot looking empty, so the next
                    // click fills the same slot again.
                    activity.viewModel.values[0] == 0.0 -> activity.viewModel.values[0] =
                        activity.sensorHelper.getTiltAngle()

                    activity.viewModel.values[1] == 0.0 -> activity.viewModel.values[1] =
                        activity.sensorHelper.getTiltAngle()

                    // Filling slot 2 completes the set, and the step-2 handler logs a show-result
                    // event before showing the result.
                    activity.viewModel.values[2] == 0.0 -> {
                        activity.viewModel.values[2] = activity.sensorHelper.getTiltAngle()
                        val viewModel = activity.viewModel
                        val calculator = AngleDistanceCalculator(
                            viewModel,
                            activity.measureAboveGround,
                            activity.binding.layoutMeasure.getAltitudePhoneAboveGround(),
                            RulerActionHandler(activity, 2)
                        )
                        // calculate gets this coroutine's scope, so its result delivery is
                        // cancelled together with the view model's scope.
                        viewModel.viewModelScope.launch { calculator.calculate(this) }
                    }

                    else -> {
                        val viewModel = activity.viewModel
                        val calculator = AngleDistanceCalculator(
                            viewModel,
                            activity.measureAboveGround,
                            activity.binding.layoutMeasure.getAltitudePhoneAboveGround(),
                            RulerActionHandler(activity, 3)
                        )
                        viewModel.viewModelScope.launch { calculator.calculate(this) }
                    }
                }

                // Advance the tutorial to the next step
                val layout = activity.binding.layoutMeasure
                // From the 1 that reset sets, the first click makes step 2 and shows the step-2
                // tutorial. The second click makes 3, which updates the tutorial only above
                // ground, where a third angle is still due.
                layout.step += 1
                when (layout.step) {
                    1 -> layout.updateSteps()

                    2 -> {
                        layout.updateSteps()
                        if (layout.isAboveGround) {
                            layout.binding.imgTutorial.setImageResource(R.drawable.img_tutorial_above_measure_step_2)
                            layout.showStepDescription(2, R.string.desc_step_2_tutorial_above_ground)
                        } else {
                            layout.binding.imgTutorial.setImageResource(R.drawable.img_tutorial_on_measure_step_2)
                            layout.showStepDescription(2, R.string.desc_step_2_tutorial_on_ground)
                        }
                    }

                    3 -> if (layout.isAboveGround) {
                        layout.updateSteps()
                        layout.binding.imgTutorial.setImageResource(R.drawable.img_tutorial_above_measure_step_3)
                        layout.showStepDescription(3, R.string.desc_step_3_tutorial_above_ground)
                    }
                }
            }

            else -> {
                // view is used with !!, so this action needs the clicked view; it is passed to
                // hide, and layoutMeasure becomes visible.
                view!!.hide()
                activity.binding.layoutMeasure.visibility = View.VISIBLE
            }
        }
    }

}
