// Stand-in for AppLovin's native ad view: handleClick(ad, view) is the click on an ad's view; with no SDK it is written to Logcat.
package com.applovin.mediation.nativeAds

import android.util.Log
import android.view.View

class MaxNativeAdView {
    companion object {
        @JvmStatic
        fun handleClick(ad: MaxNativeAd, view: View) {
            Log.d("MaxNativeAdView", "click on native ad $ad from view ${view.id} (no ad SDK)")
        }
    }
}
