// Stand-in for the Vungle SDK's bitmap setter task: puts the bitmap into the image view.
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView

class BitmapViewRunnable(private val imageView: ImageView, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        imageView.setImageBitmap(bitmap)
    }
}
