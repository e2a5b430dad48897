// Stand-in for AppLovin's full-screen ad and its Listener: notifyAdLoadFailed(listener, adUnitId, error) reports the load failure to the listener.
package com.applovin.impl.mediation.ads

import com.applovin.mediation.MaxError

open class MaxFullscreenAdImpl {
    open class Listener {
        open fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

        companion object {
            @JvmStatic
            fun notifyAdLoadFailed(listener: Listener, adUnitId: String, error: MaxError) = listener.onAdLoadFailed(adUnitId, error)
        }
    }
}
