// Stand-in for a crash reporter (no reporting service here): report writes the reported object to Logcat.
package support

import android.util.Log

object Reporter {
    @JvmStatic
    fun report(target: Any?) {
        Log.e("Reporter", "Reported: $target")
    }
}
