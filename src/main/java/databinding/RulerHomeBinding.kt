/*
 * Wraps the screen-ruler home's views: the ad frame, the LinearLayout root and the two ruler
 * panels. The constructor takes frAds before the root.
 */
package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The screen-ruler home (RulerHomeFragment builds it), layout `fragmet_screen_ruler_home`. */
class RulerHomeBinding(
    @JvmField val frAds: FrameLayout,
    private val rootView: LinearLayout,
    @JvmField val default2dRuler: ConstraintLayout,
    @JvmField val defaultRuler: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
