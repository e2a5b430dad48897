// Stand-in for the Vungle SDK's impression tracker callback: the tracked view became visible, or turned invisible.
package com.vungle.ads.internal

import android.view.View

interface ImpressionCallback {
    fun onImpression(view: View)
    fun onViewInvisible(view: View)
}
