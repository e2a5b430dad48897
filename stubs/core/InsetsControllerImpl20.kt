// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation before API 30: controller is the real compat controller of the view's window (null when the view has no window).
package core

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

class InsetsControllerImpl20(view: View) {
    @JvmField
    val controller: WindowInsetsControllerCompat? = ViewCompat.getWindowInsetsController(view)
}
