/*
 * Sends info-level messages to Logcat under a given tag.
 */
package logging

import android.util.Log

/** Writes to Logcat. */
object Logger {
    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
