// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation before API 30: a holds the real compat controller of the view's window (null when the view has no window).
package p1

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

class g0_2(view: View) {
    @JvmField
    val a: WindowInsetsControllerCompat? = ViewCompat.getWindowInsetsController(view)
}
