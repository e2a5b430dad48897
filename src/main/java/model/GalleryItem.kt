package model

/** GalleryFragment's name for a gallery row; the same type that app.ui.GalleryAdapter binds. */
typealias GalleryItem = app.model.GalleryItem
