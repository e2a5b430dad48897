/*
 * Finds the camera-ruler screen's ten views once. inflate builds layout camera_ruler and passes
 * its root to bind, which looks each child up by id. Three extra getters give some of those views
 * second names. They are computed on each read and return the same view objects, so a listener set
 * through either name lands on one view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.app.MeasureAboveGroundVerticalView

/** The camera-ruler screen (RalneVioActivity), layout `camera_ruler`. */
class CameraRulerBinding(
    private val rootView: ConstraintLayout,
    @JvmField val frAds: FrameLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val ivRotationScreen: ImageView,
    @JvmField val layoutMeasure: MeasureAboveGroundVerticalView,
    @JvmField val previewView: PreviewView,
    @JvmField val setPointMeasure: TextView,
    @JvmField val tvReset: TextView,
    @JvmField val tvShowResult: TextView,
    @JvmField val tvSnap: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    // The names app.ralnevio.RulerClickListener reads for the same views.
    val btnAddPoint: TextView get() = setPointMeasure
    val btnReset: TextView get() = tvReset
    val tvStep: TextView get() = tvShowResult

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CameraRulerBinding {
            // The layout is inflated unattached so that the returned view is the layout root, as
            // bind needs. It is added to parent only when attachToParent is true and parent is not
            // null.
            val root = inflater.inflate(R.layout.camera_ruler, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = CameraRulerBinding(
            root as ConstraintLayout,
            ViewBindings.findChildViewById(root, R.id.fr_ads)!!,
            ViewBindings.findChildViewById(root, R.id.iv_back)!!,
            ViewBindings.findChildViewById(root, R.id.iv_rotation_screen)!!,
            ViewBindings.findChildViewById(root, R.id.layout_measure)!!,
            ViewBindings.findChildViewById(root, R.id.preview_view)!!,
            ViewBindings.findChildViewById(root, R.id.set_point_measure)!!,
            ViewBindings.findChildViewById(root, R.id.tv_reset)!!,
            ViewBindings.findChildViewById(root, R.id.tv_show_result)!!,
            ViewBindings.findChildViewById(root, R.id.tv_snap)!!,
        )
    }
}
