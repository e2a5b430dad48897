package app.gallery

import app.ui.GalleryAdapter as BaseGalleryAdapter
import app.model.GalleryItem

class GalleryAdapter(val actions: GalleryActions) : BaseGalleryAdapter() {
    // Ad placeholder rows carry an empty path.
    override fun isAdItem(item: Any?): Boolean {
        // Every item must be a GalleryItem, or the cast throws ClassCastException.
        val galleryItem = item as GalleryItem
        return galleryItem.path == ""
    }
}
