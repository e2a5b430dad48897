// Stand-in for the Vungle SDK's logger: d(tag, message) writes a debug line to Logcat.
package com.vungle.ads.internal.util

import android.util.Log

object Logger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
