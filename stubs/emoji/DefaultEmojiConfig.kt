// Stand-in for EmojiCompat's default config lookup: create(context) finds a system app's emoji font provider (intent androidx.content.action.LOAD_EMOJI_FONT) and answers a config holding its font loader, or null when there is none.
package emoji

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.provider.FontRequest

class DefaultEmojiConfig(@JvmField val loader: FontLoader) {
    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun create(context: Context): DefaultEmojiConfig? {
            val pm = context.packageManager
            val provider = pm.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
                .mapNotNull { it.providerInfo }
                .firstOrNull { (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 } ?: return null
            // A provider package that cannot be found throws NameNotFoundException here, while
            // EmojiCompat's default config lookup catches it and answers null.
            val signatures = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures
                ?.map { it.toByteArray() }.orEmpty()
            val request = FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", listOf(signatures))
            return DefaultEmojiConfig(FontLoader(context, request))
        }
    }
}
