// Stand-in for the ad library's app-open callback base: open no-op methods; the app's subclasses act on them. With the ad stand-ins a load fails (onAdFailedToLoad), then onNextAction.
package com.welvora.library.ads.callback

import com.google.android.gms.ads.appopen.AppOpenAd

open class AppOpenCallback {
    open fun onAdLoaded(ad: AppOpenAd) {}

    open fun onAdFailedToLoad() {}

    open fun onAdShowedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}

    /** Whatever the ad did, the caller's flow goes on here. */
    open fun onNextAction() {}
}
