/*
 * Keeps the gallery's constraint-layout root with the sort image, the layoutNotHaveFile layout and
 * the image recycler view, so callers need no lookups.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** GalleryFragment (built there), layout `fragmet_gallery_home`. */
class GalleryBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivSort: ImageView,
    @JvmField val layoutNotHaveFile: LinearLayout,
    @JvmField val rcvImage: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
