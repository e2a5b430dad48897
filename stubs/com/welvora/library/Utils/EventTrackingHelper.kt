// Stand-in for the ad library's analytics helper (no analytics SDK here): each event is written to Logcat (tag "EventTrackingHelper") with its parameters.
package com.welvora.library.Utils

import android.content.Context
import android.os.Bundle
import android.util.Log

object EventTrackingHelper {
    const val TAG = "EventTrackingHelper"

    @JvmStatic
    fun logEvent(context: Context?, eventName: String) {
        Log.i(TAG, "event: $eventName")
    }

    @JvmStatic
    fun logEventWithMultipleParams(context: Context?, eventName: String, params: Bundle) {
        val text = params.keySet().sorted().joinToString(", ") { key ->
            @Suppress("DEPRECATION")
            "$key=${params.get(key)}"
        }
        Log.i(TAG, "event: $eventName {$text}")
    }
}
