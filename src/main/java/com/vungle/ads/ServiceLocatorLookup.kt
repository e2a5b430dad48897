/*
 * Looks up the SignalManager from the context's ServiceLocator each time it is invoked, caching
 * nothing.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.signals.SignalManager
import functions.Callback0

internal class ServiceLocatorLookup(private val context: Context) : Callback0 {
    override fun invoke(): SignalManager {
        return ServiceLocator.getInstance(context).getService(SignalManager::class.java)
    }
}
