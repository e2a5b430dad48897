package app.gallery

import app.dialogs.ActionDialog
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import java.io.File

class GalleryActions(val fragment: GalleryFragment) {
    // Show ad func
    fun showPreviewWithAd(file: File) {
        // requireActivity throws if the fragment is detached, and the host must be a BaseActivity.
        val activity = fragment.requireActivity()
        (activity as BaseActivity<*, *>).showInterstitialAd(
            "inter_ar_camera", "Inter_preview", true,
            GalleryCallback(fragment, file)
        )
    }

    /** Deletes [file] once the user confirms in ActionDialog's delete form; the list then reloads. */
    fun delete(file: File) {
        ActionDialog(GalleryCallback(file, fragment), 0).show(fragment.parentFragmentManager)
    }
}
