// Stand-in for AppLovin's consent-flow bridge: showConsentFlow(...) would show the flow; with no ad SDK nothing is shown and the call is written to Logcat.
package com.applovin.impl

import android.app.Activity
import android.util.Log

open class ConsentFlowBridge {
    companion object {
        @JvmStatic
        fun showConsentFlow(bridge: ConsentFlowBridge, options: ConsentFlowOptions, activity: Activity) {
            Log.d("AppLovin", "no ad SDK: consent flow not shown on ${activity.localClassName}")
        }
    }
}
