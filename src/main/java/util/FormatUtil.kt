package util

import extensions.format
import app.model.GalleryItem
import java.io.File

object FormatUtil {
    /** A length in centimetres as shown on the result, e.g. 152.456f -> "152.46 cm". */
    @JvmStatic
    fun format(lengthCm: Float): String = "${lengthCm.format()} cm"

    @JvmStatic
    fun formatLength(lengthCm: Float): String = format(lengthCm)

    /** A gallery row for a saved image file. */
    @JvmStatic
    fun toGalleryItem(file: File): GalleryItem = GalleryItem.fromFile(file)
}
