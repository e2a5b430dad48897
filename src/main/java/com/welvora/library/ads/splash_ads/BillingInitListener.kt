/*
 * Resumes a waiting coroutine when billing setup finishes or the service disconnects, and marks
 * billing initialized in either case.
 */
package com.welvora.library.ads.splash_ads

import android.util.Log
import com.welvora.library.iap.BillingCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BillingInitListener(
    private val continuation: Continuation<Unit>,
    private val splash: AsyncSplash
) : BillingCallback() {
    /**
     * Only the first of the two callbacks resumes the continuation, because a second resume would
     * throw.
     */
    private var isResumed = false

    override fun onBillingSetupFinished(responseCode: Int) {
        super.onBillingSetupFinished(responseCode)
        if (!isResumed) {
            isResumed = true
            continuation.resume(Unit)
            splash.initBilling = true
            Log.d(splash.TAG, "initBilling.")
        }
    }

    /**
     * A disconnect also counts as done, so the caller is not left suspended.
     */
    override fun onBillingServiceDisconnected() {
        super.onBillingServiceDisconnected()
        if (!isResumed) {
            isResumed = true
            continuation.resume(Unit)
            splash.initBilling = true
            Log.d(splash.TAG, "initBillingFail.")
        }
    }
}
