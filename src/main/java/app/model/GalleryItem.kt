/*
 * Describes a gallery row as display strings. fromFile fills them from a file, while the all-empty
 * defaults serve the ad rows.
 */
package app.model

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row of the gallery: a saved image file with its name and the date and time it was last
 * written. A row with an empty [path] is an ad placeholder (see app.gallery.GalleryAdapter.isAdItem).
 */
data class GalleryItem(
    val path: String = "",
    val name: String = "",
    val date: String = "",
    val time: String = "",
) {
    companion object {
        /**
         * The date reads day, month, then a four-digit year. The time below uses the 24-hour
         * clock, so a quarter past two in the afternoon reads 14:15.
         */
        const val DATE_PATTERN = "dd/MM/yyyy"
        const val TIME_PATTERN = "HH:mm"

        /** The row for [file]: its absolute path and name, date and time from its last change. */
        fun fromFile(file: File): GalleryItem {
            // A missing file has lastModified 0, so its row shows the epoch in the device's time
            // zone.
            val modified = Date(file.lastModified())
            return GalleryItem(
                path = file.absolutePath,
                name = file.name,
                date = SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(modified),
                time = SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(modified),
            )
        }
    }
}
