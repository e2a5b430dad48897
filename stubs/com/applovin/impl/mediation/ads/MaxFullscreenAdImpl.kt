// Stand-in for AppLovin's full-screen ad and its listener b_2: b(listener, adUnitId, error) reports the load failure to the listener.
package com.applovin.impl.mediation.ads

import com.applovin.mediation.MaxError

open class MaxFullscreenAdImpl {
    open class b_2 {
        open fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

        companion object {
            @JvmStatic
            fun b(listener: b_2, adUnitId: String, error: MaxError) = listener.onAdLoadFailed(adUnitId, error)
        }
    }
}
