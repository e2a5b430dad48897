/*
 * Turns a tap on a gallery row into the adapter's preview-with-ad action for that row's file.
 */
package app.ui

import android.view.View
import app.gallery.GalleryItemHolder
import app.model.GalleryItem
import java.io.File

/** A tap on a gallery row (kind 0, the only one): previews its image. */
class ItemClickListener(
    val kind: Int,
    val holder: GalleryItemHolder,
    val item: GalleryItem,
) : View.OnClickListener {
    /**
     * Every kind takes this path.
     */
    override fun onClick(view: View) {
        holder.adapter.actions.showPreviewWithAd(File(item.path))
    }
}
