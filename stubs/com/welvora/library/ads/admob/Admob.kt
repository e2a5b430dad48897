// Stand-in for the ad library's AdMob front (no ad SDK here): checkCondition answers false, every load fails at once (the callback gets the failure, then the next action), a banner frame is emptied and hidden, a splash interstitial cannot be shown.
package com.welvora.library.ads.admob

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.welvora.library.ads.callback.InterCallback
import com.welvora.library.ads.callback.NativeCallback

class Admob {
    /** Told when the ad SDK has started. */
    fun interface OnInitializedListener {
        fun onInitialized()
    }

    // State of the splash interstitial, read and written by SplashInterLoadCallback.
    var isLoadInterSplashIdTimeout = false
    var isHandledLoadAdsSplashFail = false
    var isShownInterSplashHigh = false
    var isShownInterSplashNormal = false
    var mInterstitialAdSplashHigh: InterstitialAd? = null
    var mInterstitialAdSplash: InterstitialAd? = null

    /** How long a loaded normal splash ad waits for the high one before it is shown, in ms. */
    var timeDelayWaitInterHigh = 2000

    /** Pending splash load timeout; none is armed here, since every load fails at once. */
    var handlerTimeoutSplash: Handler? = null
    var runnable: Runnable? = null

    var isInitialized = false
        private set

    fun initAdmob(context: Context?, listener: OnInitializedListener?) {
        isInitialized = true
        Log.d(TAG, "initAdmob: no ad SDK in this build; nothing to start")
        listener?.onInitialized()
    }

    /** Whether an ad of [remoteKey] may be loaded and shown: never here. */
    fun checkCondition(context: Context, remoteKey: String): Boolean = false

    fun loadNativeAds(activity: Activity, listId: List<String>, callback: NativeCallback, remoteKey: String) {
        Log.d(TAG, "loadNativeAds $remoteKey: ${listId.size} ids, none served")
        callback.onAdFailedToLoad(noFill(remoteKey))
    }

    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.setNativeAd(nativeAd)
        adView.visibility = View.VISIBLE
    }

    /** A banner request fails: the frame is emptied and hidden. */
    fun loadBanner(activity: Activity, listId: List<String>, frameLayout: FrameLayout, remoteKey: String) {
        Log.d(TAG, "loadBanner $remoteKey: ${listId.size} ids, none served")
        frameLayout.removeAllViews()
        frameLayout.visibility = View.GONE
    }

    /** An interstitial request fails: [callback] hears the failure, then its next action. */
    fun loadInterAds(context: Context, listId: List<String>, remoteKey: String, callback: InterCallback) {
        Log.d(TAG, "loadInterAds $remoteKey: ${listId.size} ids, none served")
        callback.onAdFailedToLoad()
        callback.onNextAction()
    }

    /**
     * Requests the splash interstitial for each id (index 0 is the high-priority one); each request
     * fails at once through SplashInterLoadCallback, which reports to [callback]. No ids: the
     * failure is reported straight away.
     */
    fun loadSplashInterAds(activity: AppCompatActivity, listId: List<String>, callback: InterCallback) {
        isLoadInterSplashIdTimeout = false
        isHandledLoadAdsSplashFail = false
        isShownInterSplashHigh = false
        isShownInterSplashNormal = false
        mInterstitialAdSplashHigh = null
        mInterstitialAdSplash = null
        if (listId.isEmpty()) {
            callback.onAdFailedToLoad()
            callback.onNextAction()
            return
        }
        val listIdInterTemp = ArrayList(listId)
        listIdInterTemp.forEachIndexed { index, id ->
            SplashInterLoadCallback(this, callback, index, activity, listIdInterTemp).onAdFailedToLoad(noFill(id))
        }
    }

    /** There is no ad SDK to show with: the show fails and the next action runs. */
    fun showInterAdsSplashAsync(ad: InterstitialAd?, activity: Activity, callback: InterCallback) {
        Log.d(TAG, "showInterAdsSplashAsync: cannot show (ad ${if (ad == null) "missing" else "given"})")
        callback.onAdFailedToShowFullScreenContent()
        callback.onNextAction()
    }

    companion object {
        private const val TAG = "Admob"
        private var instance: Admob? = null

        @JvmStatic
        fun getInstance(): Admob = instance ?: Admob().also { instance = it }

        /** The error every request gets here. */
        @JvmStatic
        fun noFill(what: String) = LoadAdError(
            LoadAdError.ERROR_CODE_NO_FILL, "No fill: no ad SDK in this build ($what)", "com.google.android.gms.ads", null
        )

        /** A splash interstitial for [id] has loaded: it is kept and shown unless a splash ad was shown already. */
        @JvmStatic
        fun handleInterSplashLoaded(admob: Admob, ad: InterstitialAd, id: String, activity: Activity, callback: InterCallback) {
            Log.i(TAG, "Inter splash loaded: $id")
            admob.mInterstitialAdSplash = ad
            callback.onAdLoaded(ad)
            if (!admob.isShownInterSplashHigh && !admob.isShownInterSplashNormal) {
                admob.isShownInterSplashNormal = true
                admob.showInterAdsSplashAsync(ad, activity, callback)
            }
        }
    }
}
