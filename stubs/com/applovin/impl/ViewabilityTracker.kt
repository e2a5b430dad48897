// Stand-in for AppLovin's viewability tracker (no measurement SDK here): startTracking registers the ad container and its obstruction views, endSession ends the session named tag and runs the finishing task.
package com.applovin.impl

import android.util.Log
import android.view.View

open class ViewabilityTracker {
    @JvmField var container: View? = null
    @JvmField var obstructions: List<Any?> = emptyList()

    companion object {
        @JvmStatic
        fun startTracking(tracker: ViewabilityTracker, container: View, obstructions: List<Nothing>) {
            tracker.container = container
            tracker.obstructions = obstructions
        }

        @JvmStatic
        fun endSession(tracker: ViewabilityTracker, tag: String, finishing: Runnable) {
            Log.d("AppLovin", "viewability session $tag ended")
            tracker.container = null
            finishing.run()
        }
    }
}
