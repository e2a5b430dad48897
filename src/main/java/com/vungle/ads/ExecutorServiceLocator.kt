/*
 * Looks up the ExecutorProvider from the context's ServiceLocator on every invocation and keeps no
 * reference to it.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.ExecutorProvider
import functions.Callback0

internal class ExecutorServiceLocator(private val context: Context) : Callback0 {
    override fun invoke(): ExecutorProvider {
        return ServiceLocator.getInstance(context).getService(ExecutorProvider::class.java)
    }
}
