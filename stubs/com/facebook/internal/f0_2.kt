// Stand-in for the Facebook SDK's fetched app settings and their manager (no network here): k(appId, force) answers the settings stored in a for that app (null when none); o is the restrictive-data settings JSON.
package com.facebook.internal

import java.util.concurrent.ConcurrentHashMap

class f0_2(@JvmField val o: String?) {
    companion object {
        /** The app settings known per application id. */
        @JvmField
        val a: MutableMap<String, f0_2> = ConcurrentHashMap()

        @JvmStatic
        fun k(applicationId: String, forceRequest: Boolean): f0_2? = a[applicationId]
    }
}
