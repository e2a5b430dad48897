// Stand-in for the ad library's native-ad callback base: open no-op methods; the app's subclasses act on them. With the ad stand-ins every load ends in onAdFailedToLoad.
package com.welvora.library.ads.callback

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

open class NativeCallback {
    open fun onNativeAdLoaded(nativeAd: NativeAd?) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError?) {}
}
