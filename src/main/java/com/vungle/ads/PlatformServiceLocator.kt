/*
 * Looks up the PlatformService from the context's ServiceLocator each time it is invoked, caching
 * nothing.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.platform.PlatformService
import functions.Callback0

internal class PlatformServiceLocator(private val context: Context) : Callback0 {
    override fun invoke(): PlatformService {
        return ServiceLocator.getInstance(context).getService(PlatformService::class.java)
    }
}
