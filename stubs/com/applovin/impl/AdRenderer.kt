// Stand-in for AppLovin's ad renderer: renderAd(...) would show an ad in a container; with no ad SDK nothing is shown and the call is written to Logcat.
package com.applovin.impl

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.applovin.sdk.AppLovinAd
import support.LifecycleHandle

open class AdRenderer {
    companion object {
        @JvmStatic
        fun renderAd(renderer: AdRenderer, lifecycle: LifecycleHandle, ad: AppLovinAd, container: ViewGroup, context: Context) {
            Log.d("AppLovin", "no ad SDK: ad $ad not shown in container ${container.id}")
        }
    }
}
