// Stand-in for EmojiCompat's font-load callback: passes the loaded font or the failure to the loader callback, then shuts the loading pool down.
package emoji

import android.graphics.Typeface
import java.util.concurrent.ThreadPoolExecutor

class EmojiResultCallback(private val result: MetadataRepoLoaderCallback, private val pool: ThreadPoolExecutor) {
    fun onLoaded(typeface: Typeface) {
        try { result.onLoaded(typeface) } finally { pool.shutdown() }
    }

    fun onFailed(t: Throwable) {
        try { result.onFailed(t) } finally { pool.shutdown() }
    }
}
