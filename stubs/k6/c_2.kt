// Stand-in for CameraX's Logger: m(tag, message, throwable) = error, l(tag, message) = warning, both to Logcat.
package k6

import android.util.Log

object c_2 {
    @JvmStatic
    fun m(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun l(tag: String, message: String) {
        Log.w(tag, message)
    }
}
