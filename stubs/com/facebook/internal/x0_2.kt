// Stand-in for EmojiCompat's default config lookup: e(context) finds a system app's emoji font provider (intent androidx.content.action.LOAD_EMOJI_FONT) and answers its loader as holder, or null when there is none.
package com.facebook.internal

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.provider.FontRequest
import emoji.FontLoader

class x0_2(@JvmField val holder: Any?) {
    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun e(context: Context): x0_2? {
            val pm = context.packageManager
            val provider = pm.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
                .mapNotNull { it.providerInfo }
                .firstOrNull { (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 } ?: return null
            val signatures = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures
                ?.map { it.toByteArray() }.orEmpty()
            val request = FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", listOf(signatures))
            return x0_2(FontLoader(context, request))
        }
    }
}
