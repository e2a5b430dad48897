/*
 * Holds state shared by adapters: metadata, an optional callback and loader, and a thread-safe map
 * of loaded ads.
 */
package com.unity3d.scar.adapter.common

import java.util.concurrent.ConcurrentHashMap
import listeners.AdCallback

internal abstract class ScarAdapterBase(@JvmField val metadata: ScarMetadata) : ScarAdapter {

    @JvmField
    var callback: AdCallback? = null

    @JvmField
    var adLoader: ScarAdLoader? = null

    @JvmField
    val loadedAds = ConcurrentHashMap<String, Any>()

}
