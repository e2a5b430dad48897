// Stand-in for the Vungle SDK's banner view: finishAdInternal(byApi) ends the banner, removing its content.
package com.vungle.ads

import android.content.Context
import android.widget.FrameLayout

open class VungleBannerView(context: Context) : FrameLayout(context) {
    /** Whether the banner has ended. */
    var isFinished: Boolean = false
        private set

    fun finishAdInternal(finishedByApi: Boolean) {
        isFinished = true
        removeAllViews()
    }
}
