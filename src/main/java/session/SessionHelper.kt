/*
 * Holds per-session values in their own preferences file, apart from the app's main settings.
 */
package session

import android.content.Context

/** State kept for the current use of the app (prefs file "session"). */
object SessionHelper {
    private const val PREFS_SESSION = "session"

    /** Forgets everything stored for the current session, so the next one starts afresh. */
    @JvmStatic
    fun clearSession(context: Context) {
        // apply writes to disk in the background, but the in-memory values are empty at once.
        context.getSharedPreferences(PREFS_SESSION, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
