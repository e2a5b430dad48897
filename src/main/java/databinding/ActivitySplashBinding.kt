/*
 * Keeps the splash screen's constraint-layout root and its ad frame, the only child view it holds.
 */
package databinding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout activity_splash, built by SplashActivity.createBinding. */
class ActivitySplashBinding(
    private val rootView: ConstraintLayout,
    @JvmField val frAds: FrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
