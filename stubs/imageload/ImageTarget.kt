// Stand-in for an obfuscated Glide target class: a CustomTarget<Bitmap> that hands the loaded bitmap to onReady and a clear to onCleared.
package imageload

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

abstract class ImageTarget : CustomTarget<Bitmap>() {
    /** The decoded image (a Bitmap). */
    abstract fun onReady(resource: Any)

    /** The request was cleared; [placeholder] may be shown instead. */
    abstract fun onCleared(placeholder: Drawable?)

    final override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onReady(resource)

    final override fun onLoadCleared(placeholder: Drawable?) = onCleared(placeholder)
}
