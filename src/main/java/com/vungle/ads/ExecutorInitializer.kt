/*
 * Initializes the ExecutorManager singleton with the ad view's IO executor and returns it;
 * executors that are not an ExecutorsImpl make the cast throw ClassCastException.
 */
package com.vungle.ads

import com.vungle.ads.internal.executor.ExecutorsImpl
import com.vungle.ads.internal.util.ExecutorManager
import functions.Callback0

internal class ExecutorInitializer(private val adView: NativeAdView) : Callback0 {
    override fun invoke(): ExecutorManager {
        return ExecutorManager.getInstance().also {
            it.init((adView.executors as ExecutorsImpl).ioExecutor)
        }
    }
}
