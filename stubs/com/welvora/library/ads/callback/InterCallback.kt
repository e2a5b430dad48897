// Stand-in for the ad library's interstitial callback base: open no-op methods; the app's subclasses act on them. With the ad stand-ins a load fails (onAdFailedToLoad), then onNextAction.
package com.welvora.library.ads.callback

import com.google.android.gms.ads.interstitial.InterstitialAd

open class InterCallback {
    open fun onAdLoaded(ad: InterstitialAd?) {}

    open fun onAdFailedToLoad() {}

    open fun onAdShowedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}

    /** Whatever the ad did, the caller's flow goes on here. */
    open fun onNextAction() {}
}
