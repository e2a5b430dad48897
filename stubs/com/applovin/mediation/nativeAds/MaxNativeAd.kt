// Stand-in for AppLovin's native ad: no ad ever loads here, so it is a type only.
package com.applovin.mediation.nativeAds

open class MaxNativeAd
