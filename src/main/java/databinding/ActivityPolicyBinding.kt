/*
 * Keeps the policy screen's constraint-layout root with its back image and the WebView, so callers
 * reach them directly.
 */
package databinding

import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout activity_policy, built by PolicyActivity.createBinding. */
class ActivityPolicyBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val viewPolicy: WebView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
