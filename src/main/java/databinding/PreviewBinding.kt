/*
 * Binds activity_preview: inflate builds the view tree, and bind finds the ad frame, the back text
 * and the preview image by id and wraps them with the ConstraintLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velladex.arruler.tapemeasure.ralnevio.R

/** PreviewActivity, layout `activity_preview`. */
class PreviewBinding(
    private val rootView: ConstraintLayout,
    @JvmField val frAds: FrameLayout,
    @JvmField val ivBack: TextView,
    @JvmField val ivPreview: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PreviewBinding {
            // The layout is inflated unattached and added by hand only when asked, so its layout
            // params still come from parent.
            val root = inflater.inflate(R.layout.activity_preview, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws when root is not a ConstraintLayout (the cast) or when any of the three ids is
         * missing (the !!).
         */
        @JvmStatic
        fun bind(root: View) = PreviewBinding(
            root as ConstraintLayout,
            ViewBindings.findChildViewById(root, R.id.fr_ads)!!,
            ViewBindings.findChildViewById(root, R.id.iv_back)!!,
            ViewBindings.findChildViewById(root, R.id.iv_preview)!!,
        )
    }
}
