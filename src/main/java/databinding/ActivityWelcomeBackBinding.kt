/*
 * Keeps the welcome-back screen's constraint-layout root with its come-back button, which is a
 * LinearLayout, and an ad frame, so callers reach both directly.
 */
package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout activity_welcome_back, built by WelcomeBackActivity.createBinding. */
class ActivityWelcomeBackBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnComeBack: LinearLayout,
    @JvmField val frAds: FrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
