package app.gallery

/** app.ui.GalleryAdapter's name for the gallery screen's adapter (it casts itself to this). */
typealias GalleryHomeAdapter = GalleryAdapter
