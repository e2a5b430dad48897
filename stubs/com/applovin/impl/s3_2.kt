// Stand-in for AppLovin's viewability tracker (no measurement SDK here): b registers the ad container and its obstruction views, c ends the session named tag and runs the finishing task.
package com.applovin.impl

import android.util.Log
import android.view.View

open class s3_2 {
    @JvmField var container: View? = null
    @JvmField var obstructions: List<Any?> = emptyList()

    companion object {
        @JvmStatic
        fun b(tracker: s3_2, container: View, obstructions: List<Nothing>) {
            tracker.container = container
            tracker.obstructions = obstructions
        }

        @JvmStatic
        fun c(tracker: s3_2, tag: String, finishing: Runnable) {
            Log.d("AppLovin", "viewability session $tag ended")
            tracker.container = null
            finishing.run()
        }
    }
}
