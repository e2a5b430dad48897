/*
 * Looks up the ConfigProvider from the context's ServiceLocator each time it is invoked, caching
 * nothing.
 */
package com.vungle.ads

import android.content.Context
import config.ConfigProvider
import functions.Callback0

internal class SignalsServiceLookup(private val context: Context) : Callback0 {
    override fun invoke(): ConfigProvider {
        return ServiceLocator.getInstance(context).getService(ConfigProvider::class.java)
    }
}
