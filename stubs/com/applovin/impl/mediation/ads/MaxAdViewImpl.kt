// Stand-in for AppLovin's ad view: switchAdListener(...) would switch its ad listener; with no ad SDK nothing is switched and the call is written to Logcat.
package com.applovin.impl.mediation.ads

import android.util.Log
import com.applovin.impl.mediation.MediatedAdLoader

open class MaxAdViewImpl {
    companion object {
        @JvmStatic
        fun switchAdListener(host: MaxAdViewImpl, from: MediatedAdHolder.Listener, to: MediatedAdLoader.AdListener) {
            Log.d("AppLovin", "no ad SDK: ad view listener not switched")
        }
    }
}
