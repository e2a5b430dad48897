// Stand-in for EmojiCompat's font-load callback: passes the loaded font or the failure to the loader callback, then shuts the loading pool down.
package emoji

import android.graphics.Typeface
import com.facebook.internal.r0_2
import java.util.concurrent.ThreadPoolExecutor

class EmojiResultCallback(private val result: r0_2, private val pool: ThreadPoolExecutor) {
    fun onLoaded(typeface: Typeface) {
        try { result.i(typeface) } finally { pool.shutdown() }
    }

    fun onFailed(t: Throwable) {
        try { result.j(t) } finally { pool.shutdown() }
    }
}
