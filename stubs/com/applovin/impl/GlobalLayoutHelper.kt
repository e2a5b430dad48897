// Stand-in for an AppLovin view helper: onGlobalLayoutOnce(...) is its one-shot layout step, which removes the global-layout listener from a live observer.
package com.applovin.impl

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

open class GlobalLayoutHelper {
    companion object {
        @JvmStatic
        fun onGlobalLayoutOnce(helper: GlobalLayoutHelper, view: View, container: FrameLayout, observer: ViewTreeObserver, listener: ViewTreeObserver.OnGlobalLayoutListener) {
            if (observer.isAlive) observer.removeOnGlobalLayoutListener(listener)
        }
    }
}
