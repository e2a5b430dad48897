/*
 * Holds one gallery row's views, its adapter, and the more-menu popup that other code replaces and
 * reads.
 */
package app.gallery

import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GalleryItemBinding

/**
 * A gallery row. [popupWindow] is the row's "more" menu, rebuilt on every bind
 * (app.ui.GalleryAdapter) and shown under the more button (SplashActionLambda kind 8).
 */
class GalleryItemHolder(
    val adapter: GalleryAdapter,
    val binding: GalleryItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the first bind builds a popup for this row.
     */
    var popupWindow: PopupWindow? = null

    /** The popup of the file bound last; the name SplashActionLambda reads. */
    val currentPopupWindow: PopupWindow? get() = popupWindow
}
