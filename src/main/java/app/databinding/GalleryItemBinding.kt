/*
 * Holds the views of one gallery row. inflate builds the row's layout and hands it to bind, which
 * finds each child by id and casts the root to ConstraintLayout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velladex.arruler.tapemeasure.ralnevio.R

/** A gallery row (app.ui.GalleryAdapter), layout `item_gallery`. */
class GalleryItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val image: ImageView,
    @JvmField val ivMore: TextView,
    @JvmField val tvDate: TextView,
    @JvmField val tvNameFile: TextView,
    @JvmField val tvTime: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): GalleryItemBinding {
            // The layout is inflated with attachToParent false, so the row itself comes back, not
            // the parent. Any attaching is done by hand below.
            val root = inflater.inflate(R.layout.item_gallery, parent, false)
            // With a null parent, attachToParent true does nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws NullPointerException through !! when a child id is missing, and
         * ClassCastException when the root is not a ConstraintLayout.
         */
        @JvmStatic
        fun bind(root: View) = GalleryItemBinding(
            root as ConstraintLayout,
            ViewBindings.findChildViewById(root, R.id.image)!!,
            ViewBindings.findChildViewById(root, R.id.iv_more)!!,
            ViewBindings.findChildViewById(root, R.id.tv_date)!!,
            ViewBindings.findChildViewById(root, R.id.tv_name_file)!!,
            ViewBindings.findChildViewById(root, R.id.tv_time)!!,
        )
    }
}
