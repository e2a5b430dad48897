// Stand-in for the Vungle SDK's UI-thread runner: runs a task at once on the main thread, else posts it to the main looper.
package com.vungle.ads.internal.util

import android.os.Handler
import android.os.Looper

object UiThreadRunner {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else handler.post(runnable)
    }
}
