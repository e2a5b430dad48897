// Stand-in for an AppLovin view helper: g(...) is its one-shot layout step, which removes the global-layout listener from a live observer.
package com.applovin.impl

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

open class z0_2 {
    companion object {
        @JvmStatic
        fun g(helper: z0_2, view: View, container: FrameLayout, observer: ViewTreeObserver, listener: ViewTreeObserver.OnGlobalLayoutListener) {
            if (observer.isAlive) observer.removeOnGlobalLayoutListener(listener)
        }
    }
}
