/*
 * Handles the outcome of one splash interstitial request in a race between a high-priority ad unit
 * (index 0) and lower-priority ones. The requests coordinate only through flags and fields on the
 * shared Admob instance. A high-priority ad is shown at once unless a normal one was already
 * shown. A normal ad waits timeDelayWaitInterHigh milliseconds and is shown only if neither kind
 * has been shown by then. Any successful load cancels the splash timeout handler.
 */
package com.welvora.library.ads.admob

import android.os.Handler
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.welvora.library.Utils.AdjustUtil
import com.welvora.library.ads.callback.InterCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.util.ArrayList

/**
 * index 0 marks the high-priority ID. listIdInterTemp is read only for its size, to tell a
 * single-ID load from a multi-ID race.
 */
class SplashInterLoadCallback(
    private val admob: Admob,
    private val interCallback: InterCallback,
    private val index: Int,
    private val activity: AppCompatActivity,
    private val listIdInterTemp: ArrayList<*>
) : InterstitialAdLoadCallback(){
    override fun onAdFailedToLoad(loadError: LoadAdError) {
        Log.e(TAG, "SPLASH ID ASYNC: Fail to load inter splash. $loadError")
        // After the splash load has timed out, failures are dropped without any callback.
        if (admob.isLoadInterSplashIdTimeout) return
        if (listIdInterTemp.size > 1) {
            // With several IDs, a high-priority failure is silent. The first failing lower ID
            // reports and sets the flag so later failures skip onNextAction. For example, with IDs
            // [A, B, C]: A fails and nothing happens, B fails and both callbacks fire, C fails and
            // is skipped.
            if (index != 0 && !admob.isHandledLoadAdsSplashFail) {
                interCallback.onAdFailedToLoad()
                interCallback.onNextAction()
                admob.isHandledLoadAdsSplashFail = true
            }
        } else {
            interCallback.onAdFailedToLoad()
            interCallback.onNextAction()
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        Log.i(TAG, "SPLASH ID ASYNC: Ad was loaded inter splash.")
        interCallback.onAdLoaded(ad)
        if (index == 0) {
            admob.mInterstitialAdSplashHigh = ad
            if (!admob.isShownInterSplashNormal) {
                // The flag is set before showing, so a normal ad whose delayed show is still
                // pending sees it and backs off.
                admob.isShownInterSplashHigh = true
                admob.showInterAdsSplashAsync(
                    admob.mInterstitialAdSplashHigh,
                    activity,
                    interCallback
                )
            }
        } else {
            admob.mInterstitialAdSplash = ad
            // Give the high-priority ad time to load before showing the normal one
            Handler().postDelayed(
                {
                    invokeShowSplashAsync(
                        activity,
                        interCallback
                    )
                }, admob.timeDelayWaitInterHigh.toLong()
            )
        }
        // Both the handler and the runnable must be non-null for the timeout to be cancelled.
        // Nulling the handler makes later loads skip this block.
        if (admob.handlerTimeoutSplash != null && admob.runnable != null) {
            admob.handlerTimeoutSplash!!.removeCallbacks(admob.runnable!!)
            admob.handlerTimeoutSplash!!.removeCallbacksAndMessages(null)
            admob.handlerTimeoutSplash = null
        }
        // Every paid event this ad reports is forwarded to revenue tracking.
        ad.onPaidEventListener = OnPaidEventListener { adValue ->
            trackPaidRevenue(
                ad,
                adValue
            )
        }
    }

    private fun invokeShowSplashAsync(
        activity: AppCompatActivity,
        callback: InterCallback
    ) {
        // Checked when the delay fires, not at load time. If the high-priority ad was shown during
        // the wait, or a normal ad has already been shown, this one is skipped.
        if (!admob.isShownInterSplashHigh && !admob.isShownInterSplashNormal) {
            admob.showInterAdsSplashAsync(admob.mInterstitialAdSplash, activity, callback)
            admob.isShownInterSplashNormal = true
        }
    }

    private fun trackPaidRevenue(ad: InterstitialAd, adValue: AdValue) {
        // Sends the response info of the adapter that served the ad together with the paid value.
        AdjustUtil.trackRevenue(
            ad.responseInfo.loadedAdapterResponseInfo,
            adValue
        )
    }

    companion object {
        private const val TAG = "Admob"
    }

}
