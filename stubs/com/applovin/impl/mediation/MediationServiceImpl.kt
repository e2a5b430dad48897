// Stand-in for AppLovin's mediation service: f(...) would load a mediated ad; with no ad SDK it loads nothing and the call is written to Logcat.
package com.applovin.impl.mediation

import android.app.Activity
import android.util.Log
import com.applovin.impl.t2_2

open class MediationServiceImpl {
    companion object {
        @JvmStatic
        fun f(service: MediationServiceImpl, adapter: t2_2, ad: g_2, activity: Activity, listener: com.applovin.impl.mediation.ads.a_2.a_3) {
            Log.d("AppLovin", "no ad SDK: mediated ad $ad not loaded for ${activity.localClassName}")
        }
    }
}
