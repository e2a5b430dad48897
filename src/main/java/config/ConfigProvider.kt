/*
 * Keeps the application context, and falls back to the given context when that is null.
 */
package config

import android.content.Context

/** Per-app configuration service that an ad SDK's service locator hands out (one per app). */
class ConfigProvider(context: Context) {
    val appContext: Context = context.applicationContext ?: context
}
