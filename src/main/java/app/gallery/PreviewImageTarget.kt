/*
 * Receives the decoded preview bitmap from a Glide load and shows it in the PreviewActivity's
 * image view, turning the screen for wide images.
 */
package app.gallery

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.gallery.PreviewActivity
import databinding.PreviewBinding
import util.ScreenUtils

class PreviewImageTarget(val activity: PreviewActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        val width = bitmap.width
        val height = bitmap.height
        // Wide images switch the screen orientation.
        if (width > height && !ScreenUtils.isLandscape(activity)) {
            // Only a wider-than-tall bitmap on a portrait screen reaches this call, and there it
            // always requests landscape. A 1920x1080 image switches the orientation, while a
            // 1080x1080 one does not.
            activity.setRequestedOrientation(if (ScreenUtils.isLandscape(activity)) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
        (activity.binding as PreviewBinding).ivPreview.setImageBitmap(bitmap)
    }

    /**
     * Nothing is released when the load is cleared, so the view keeps showing the last bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
