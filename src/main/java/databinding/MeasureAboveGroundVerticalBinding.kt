/*
 * Holds the views of the above-ground step panel of the camera ruler, with the LinearLayout root
 * returned by getRoot. It has no inflate or bind of its own: whoever builds the panel looks the
 * views up and passes them in this constructor order. Three read-only aliases let the camera
 * screen reach the guide picture and the distance text under its own names.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.viewbinding.ViewBinding

/**
 * The step panel of the camera ruler (MeasureAboveGroundVerticalView builds it), layout
 * `layout_step_measure_above`.
 */
class MeasureAboveGroundVerticalBinding(
    private val rootView: LinearLayout,
    @JvmField val ivClose: ImageView,
    @JvmField val ivGuide: ImageView,
    @JvmField val layoutResultMeasure: LinearLayout,
    @JvmField val layoutStepMeasure: LinearLayout,
    @JvmField val sbAltitudeAboveGround: AppCompatSeekBar,
    @JvmField val tvAltitudeOfObject: TextView,
    @JvmField val tvDesc: TextView,
    @JvmField val tvDescHeightAboveGround: TextView,
    @JvmField val tvGuide: TextView,
    @JvmField val tvHeightAboveGround: TextView,
    @JvmField val tvHeightOfObject: TextView,
    @JvmField val tvHeightOfObjectOnTheGround: TextView,
    @JvmField val tvResult: TextView,
    @JvmField val tvWidthToObject: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    // The names the camera screen uses for the same views: the tutorial picture and the distance.
    val imgTutorial: ImageView get() = ivGuide
    val ivTutorial: ImageView get() = ivGuide
    val tvResultValue: TextView get() = tvWidthToObject
}
