/*
 * Packs one file action to run later. The order of the constructor's arguments sets the private
 * delete flag, and invoke then either deletes the file and reloads the list or opens the preview.
 */
package app.gallery

import android.content.Intent
import android.os.Bundle
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.gallery.PreviewActivity
import java.io.File

/**
 * A gallery step on one [file], picked by the argument order:
 * `GalleryCallback(fragment, file)` opens the file in PreviewActivity (run after the interstitial);
 * `GalleryCallback(file, fragment)` deletes the file and reloads the list (the delete dialog's ok).
 */
class GalleryCallback private constructor(
    val fragment: GalleryFragment,
    val file: File,
    private val delete: Boolean,
) : () -> Unit {

    constructor(fragment: GalleryFragment, file: File) : this(fragment, file, false)

    constructor(file: File, fragment: GalleryFragment) : this(fragment, file, true)

    override fun invoke() {
        if (delete) {
            // A file that is already gone counts as deleted, and the list still reloads without
            // calling delete(). A failed delete leaves the list untouched.
            if (!file.exists() || file.delete()) {
                // Only an attached fragment has views to refresh.
                if (fragment.context != null) fragment.loadImages()
            }
        } else {
            // A detached fragment has no context, so nothing opens.
            val context = fragment.context ?: return
            // PreviewActivity reads the path from the "data_bundle" extra.
            val bundle = Bundle().apply { putString("put_path_image_preview", file.absolutePath) }
            fragment.startActivity(
                Intent(context, PreviewActivity::class.java).putExtra("data_bundle", bundle)
            )
        }
    }
}
