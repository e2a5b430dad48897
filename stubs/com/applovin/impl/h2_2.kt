// Stand-in for AppLovin's ad renderer: b(...) would show an ad in a container; with no ad SDK nothing is shown and the call is written to Logcat.
package com.applovin.impl

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.r_2
import com.applovin.sdk.AppLovinAd

open class h2_2 {
    companion object {
        @JvmStatic
        fun b(renderer: h2_2, lifecycle: r_2, ad: AppLovinAd, container: ViewGroup, context: Context) {
            Log.d("AppLovin", "no ad SDK: ad $ad not shown in container ${container.id}")
        }
    }
}
