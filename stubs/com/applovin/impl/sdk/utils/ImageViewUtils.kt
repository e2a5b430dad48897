// Stand-in for AppLovin's image view helper: showBitmap(request, bitmap, view) shows the loaded bitmap in the view.
package com.applovin.impl.sdk.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.applovin.impl.sdk.ImageRequest

object ImageViewUtils {
    @JvmStatic
    fun showBitmap(request: ImageRequest, bitmap: Bitmap, view: ImageView) = view.setImageBitmap(bitmap)
}
