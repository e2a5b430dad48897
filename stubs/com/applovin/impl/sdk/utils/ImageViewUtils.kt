// Stand-in for AppLovin's image view helper: e(request, bitmap, view) shows the loaded bitmap in the view.
package com.applovin.impl.sdk.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.applovin.impl.sdk.j_2

object ImageViewUtils {
    @JvmStatic
    fun e(request: j_2, bitmap: Bitmap, view: ImageView) = view.setImageBitmap(bitmap)
}
