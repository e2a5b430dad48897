// Stand-in for AppLovin's consent-flow bridge: b(...) would show the flow; with no ad SDK nothing is shown and the call is written to Logcat.
package com.applovin.impl

import android.app.Activity
import android.util.Log

open class u0_2 {
    companion object {
        @JvmStatic
        fun b(bridge: u0_2, options: q0_2, activity: Activity) {
            Log.d("AppLovin", "no ad SDK: consent flow not shown on ${activity.localClassName}")
        }
    }
}
