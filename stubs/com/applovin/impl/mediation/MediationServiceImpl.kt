// Stand-in for AppLovin's mediation service: loadAd(...) would load a mediated ad; with no ad SDK it loads nothing and the call is written to Logcat.
package com.applovin.impl.mediation

import android.app.Activity
import android.util.Log
import com.applovin.impl.MediationAdapterWrapper
import com.applovin.impl.mediation.ads.MediatedAdHolder

open class MediationServiceImpl {
    companion object {
        @JvmStatic
        fun loadAd(service: MediationServiceImpl, adapter: MediationAdapterWrapper, ad: MediatedAdDescription, activity: Activity, listener: MediatedAdHolder.Listener) {
            Log.d("AppLovin", "no ad SDK: mediated ad $ad not loaded for ${activity.localClassName}")
        }
    }
}
