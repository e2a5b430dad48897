// Stand-in for EmojiCompat's font-request loader: load fetches the provider's emoji font through AndroidX core's FontsContractCompat on executor (set under lock) and reports the typeface or the failure.
package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import java.util.concurrent.Executor

class FontLoader(private val context: Context, private val request: FontRequest) {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null

    fun load(callback: EmojiResultCallback) {
        // With no executor set, the fetch runs on the calling thread, while EmojiCompat's loader
        // makes its own background executor instead.
        val runOn = synchronized(lock) { executor } ?: Executor { it.run() }
        runOn.execute {
            try {
                val result = FontsContractCompat.fetchFonts(context, null, request)
                val font = result.fonts.firstOrNull()
                if (result.statusCode != 0 || font == null || font.resultCode != 0) {
                    throw RuntimeException("fetchFonts failed (${result.statusCode})")
                }
                val typeface = FontsContractCompat.buildTypeface(context, null, arrayOf(font))
                    ?: throw RuntimeException("Unable to open the emoji font")
                callback.onLoaded(typeface)
            } catch (t: Throwable) {
                callback.onFailed(t)
            }
        }
    }
}
