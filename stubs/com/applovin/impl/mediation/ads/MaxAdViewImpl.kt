// Stand-in for AppLovin's ad view: n(...) would switch its ad listener; with no ad SDK nothing is switched and the call is written to Logcat.
package com.applovin.impl.mediation.ads

import android.util.Log
import com.applovin.impl.mediation.d_2

open class MaxAdViewImpl {
    companion object {
        @JvmStatic
        fun n(host: MaxAdViewImpl, from: a_2.a_3, to: d_2.b_2) {
            Log.d("AppLovin", "no ad SDK: ad view listener not switched")
        }
    }
}
