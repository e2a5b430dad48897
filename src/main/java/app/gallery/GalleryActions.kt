package app.gallery

import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import java.io.File

class GalleryActions(val fragment: GalleryFragment) {
    // Show ad func
    fun showPreviewWithAd(file: File) {
        // requireActivity throws if the fragment is detached, and the host must be a BaseActivity.
        val activity = fragment.requireActivity()
        (activity as BaseActivity<*, *>).showInterAd(
            "inter_ar_camera", "Inter_preview", true,
            GalleryCallback(fragment, file)
        )
    }
}
