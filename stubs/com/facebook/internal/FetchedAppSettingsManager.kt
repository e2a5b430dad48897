// Stand-in for the Facebook SDK's app-settings manager (no network here): queryAppSettings(appId, force) answers the settings stored in fetchedAppSettings for that app (null when none).
package com.facebook.internal

import java.util.concurrent.ConcurrentHashMap

object FetchedAppSettingsManager {
    /** The app settings known per application id. */
    @JvmField
    val fetchedAppSettings: MutableMap<String, FetchedAppSettings> = ConcurrentHashMap()

    /**
     * Ignores forceRequest; the SDK then fetches from the server.
     */
    @JvmStatic
    fun queryAppSettings(applicationId: String, forceRequest: Boolean): FetchedAppSettings? =
        fetchedAppSettings[applicationId]
}
