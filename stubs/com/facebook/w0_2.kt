// Stand-in for the Facebook SDK settings: c() = automatic app-event logging is on (events only go to Logcat here).
package com.facebook

object w0_2 {
    @JvmStatic
    fun c(): Boolean = true
}
