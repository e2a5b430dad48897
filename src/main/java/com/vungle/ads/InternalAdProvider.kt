/*
 * Creates a new FileRegistry for the stored context on every invocation, so no instance is reused.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.FileRegistry
import functions.Callback0

internal class InternalAdProvider(private val context: Context) : Callback0 {
    override fun invoke(): FileRegistry {
        return FileRegistry(context)
    }
}
