/*
 * Holds the action entries of a gallery row's more menu, so the adapter can attach click handlers
 * to them. inflate builds layout popup_more_item_gallery and bind finds each entry by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velladex.arruler.tapemeasure.ralnevio.R

/** A gallery row's "more" popup menu (app.ui.GalleryAdapter), layout `popup_more_item_gallery`. */
class PopupMoreItemGalleryBinding(
    private val rootView: LinearLayout,
    @JvmField val delete: TextView,
    @JvmField val preview: TextView,
    @JvmField val rename: TextView,
    @JvmField val savePhoto: TextView,
    @JvmField val share: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PopupMoreItemGalleryBinding {
            // Inflating unattached makes the menu's own LinearLayout the root that is handed to
            // bind.
            val root = inflater.inflate(R.layout.popup_more_item_gallery, parent, false)
            // The view is attached only when the parent is non-null and attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing entry id throws NullPointerException through !!. A root that is not a
         * LinearLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(root: View) = PopupMoreItemGalleryBinding(
            root as LinearLayout,
            ViewBindings.findChildViewById(root, R.id.delete)!!,
            ViewBindings.findChildViewById(root, R.id.preview)!!,
            ViewBindings.findChildViewById(root, R.id.rename)!!,
            ViewBindings.findChildViewById(root, R.id.save_photo)!!,
            ViewBindings.findChildViewById(root, R.id.share)!!,
        )
    }
}
