/*
 * Wraps a native-ad row's views so that ad code can show a shimmer while the ad loads and then
 * fill the ad frame. inflate and bind serve only layout native_ad, which must contain all four
 * ids.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velladex.arruler.tapemeasure.ralnevio.R

/**
 * A native-ad row. IntroAdapter builds it by hand over layout item_intro_ads_native, whose single
 * frame [frAds] takes both the shimmer and the ad (so [flContentAds] and [flContentShimmer] are
 * that frame). The gallery inflates layout native_ad, which has a frame for the ad and one for
 * its shimmer.
 */
class NativeAdBinding(
    private val rootView: ConstraintLayout,
    @JvmField val frAds: FrameLayout,
    @JvmField val ivClear: ImageView,
    @JvmField val flContentAds: FrameLayout = frAds,
    @JvmField val flContentShimmer: FrameLayout = frAds,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NativeAdBinding {
            // Inflating unattached keeps the row as the returned root, so bind gets the row rather
            // than its parent.
            val root = inflater.inflate(R.layout.native_ad, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): NativeAdBinding {
            // Unlike the other bindings, which use !!, a missing child fails with a message that
            // names the missing id's resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // All four frames are passed here, so the one-frame defaults apply only when the
            // binding is built by hand.
            return NativeAdBinding(
                root as ConstraintLayout,
                find(R.id.fr_ads),
                find(R.id.iv_clear),
                find(R.id.fl_content_ads),
                find(R.id.fl_content_shimmer),
            )
        }
    }
}
