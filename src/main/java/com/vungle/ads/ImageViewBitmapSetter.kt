/*
 * Passes each bitmap it receives to a BitmapViewRunnable posted on the UI thread, because Android
 * views may only be changed there.
 */
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView
import com.vungle.ads.internal.util.UiThreadRunner
import functions.ActionCallback

internal class ImageViewBitmapSetter(private val imageView: ImageView?) : ActionCallback<Bitmap> {
    override fun invoke(it: Bitmap) {
        // When the image view is null, the bitmap is dropped without any error.
        imageView?.let { imageView ->
            UiThreadRunner.runOnUiThread(BitmapViewRunnable(imageView, it))
        }
    }
}
