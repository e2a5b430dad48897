/*
 * Keeps the camera-ruler home's views. Its constructor takes the ad frame first and the
 * linear-layout root second, so callers must pass the arguments in that order.
 */
package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The camera-ruler home (RalneVioFragment builds it), layout `fragmet_camera_ruler_home`. */
class FragmentCameraRulerHomeBinding(
    @JvmField val frAds: FrameLayout,
    private val rootView: LinearLayout,
    @JvmField val aboveTheGround: ConstraintLayout,
    @JvmField val onTheGround: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
