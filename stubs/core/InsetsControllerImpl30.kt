// Stand-in for AndroidX core's WindowInsetsControllerCompat API 30 implementation: controller is the real compat controller of a view's window (null when the view has no window) or of a platform controller.
package core

import android.view.View
import android.view.WindowInsetsController
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

class InsetsControllerImpl30 private constructor(@JvmField val controller: WindowInsetsControllerCompat?) {
    constructor(view: View) : this(ViewCompat.getWindowInsetsController(view))

    constructor(controller: WindowInsetsController) :
        this(WindowInsetsControllerCompat.toWindowInsetsControllerCompat(controller))
}
