// Stand-in for the Facebook SDK's user settings: automatic app-event logging is on (events only go to Logcat here).
package com.facebook

object UserSettingsManager {
    /**
     * Fixed true; the Facebook SDK reads the app's setting.
     */
    @JvmStatic
    fun getAutoLogAppEventsEnabled(): Boolean = true
}
