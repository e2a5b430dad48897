/*
 * Handles clicks on a MeasureAboveGroundVerticalView, with the behavior fixed by the mode given at
 * construction. Mode 0 shows the activity's result text and hides the clicked view. Any other mode
 * logs two tracking events, chosen by whether the activity is measuring above ground, and opens
 * the how-to-use dialog. Both paths reach the activity by casting the view's listener to
 * ActivityHolder.
 */
package ruler

import android.os.Bundle
import android.view.View
import databinding.CameraRulerBinding
import app.ralnevio.ActivityHolder
import com.welvora.library.Utils.EventTrackingHelper
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.app.MeasureAboveGroundVerticalView
import app.dialogs.HowToUseCameraDialog

class RulerClickListener(
    private val view: MeasureAboveGroundVerticalView,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // With a null listener the result text is left as it is, but the view is still
                // hidden below.
                view.listener?.let {
                    val binding = (it as ActivityHolder).activity.binding as CameraRulerBinding
                    binding.tvShowResult.visibility = View.VISIBLE
                }
                view.visibility = View.GONE
            }

            else -> {
                view.listener?.let {
                    val rulerActivity = (it as ActivityHolder).activity
                    // Both branches log the same pair of events, differing only in the above or on
                    // prefix.
                    if (rulerActivity.measureAboveGround) {
                        EventTrackingHelper.logEventWithMultipleParams(
                            rulerActivity,
                            "camera_above_how_to_use",
                            Bundle()
                        )
                        EventTrackingHelper.logEventWithMultipleParams(
                            rulerActivity,
                            "camera_above_show_guide",
                            Bundle()
                        )
                    } else {
                        EventTrackingHelper.logEventWithMultipleParams(
                            rulerActivity,
                            "camera_on_how_to_use",
                            Bundle()
                        )
                        EventTrackingHelper.logEventWithMultipleParams(
                            rulerActivity,
                            "camera_on_show_guide",
                            Bundle()
                        )
                    }
                    val dialog = HowToUseCameraDialog()
                    dialog.show(rulerActivity.supportFragmentManager)
                }
            }
        }
    }
}
