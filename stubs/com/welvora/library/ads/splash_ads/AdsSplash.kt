// Stand-in for the ad library's splash-ad chooser: picks the app-open or the interstitial splash ad from the remote switches and the "open_inter" rate (e.g. "0_100"), then asks the ad stand-ins, which fail, so the splash's next action runs; with no ad switched on the next action runs at once.
package com.welvora.library.ads.splash_ads

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.callback.AppOpenCallback
import com.welvora.library.ads.callback.InterCallback
import kotlin.random.Random

class AdsSplash private constructor(
    private val showOpen: Boolean,
    private val showInter: Boolean,
    /** Share of app-open ads in percent of open + inter. */
    private val rateOpen: Int,
    private val rateInter: Int,
) {
    enum class State { OPEN, INTER, NO_ADS }

    private var keyOpen = "open_splash"
    private var keyInter = "inter_splash"

    /** When the chosen kind fails to load, try the other kind before moving on. */
    private var loop = false

    fun setKeyAdsOpenSplash(key: String) {
        keyOpen = key
    }

    fun setKeyAdsInterSplash(key: String) {
        keyInter = key
    }

    fun setLoopAdsSplash(loop: Boolean) {
        this.loop = loop
    }

    /** Which splash ad to try: by the switches, and by the rate when both are on. */
    fun chooseState(random: Random = Random.Default): State = when {
        showOpen && showInter -> {
            val total = rateOpen + rateInter
            if (total > 0 && random.nextInt(total) < rateOpen) State.OPEN else State.INTER
        }
        showOpen -> State.OPEN
        showInter -> State.INTER
        else -> State.NO_ADS
    }

    fun showAdsSplashApi(activity: AppCompatActivity, appOpenCallback: AppOpenCallback, interCallback: InterCallback) {
        val state = chooseState()
        Log.d(TAG, "showAdsSplashApi: $state")
        when (state) {
            State.OPEN -> loadOpen(activity, appOpenCallback, interCallback, loop && showInter)
            State.INTER -> loadInter(activity, appOpenCallback, interCallback, loop && showOpen)
            State.NO_ADS -> interCallback.onNextAction()
        }
    }

    private fun loadOpen(activity: AppCompatActivity, appOpenCallback: AppOpenCallback, interCallback: InterCallback, tryOther: Boolean) {
        val ids = AdmobApi.getInstance().getListIDByName(keyOpen)
        val callback = if (!tryOther) appOpenCallback else object : AppOpenCallback() {
            private var failed = false
            override fun onAdLoaded(ad: com.google.android.gms.ads.appopen.AppOpenAd) = appOpenCallback.onAdLoaded(ad)
            override fun onAdShowedFullScreenContent() = appOpenCallback.onAdShowedFullScreenContent()
            override fun onAdFailedToShowFullScreenContent() = appOpenCallback.onAdFailedToShowFullScreenContent()
            override fun onAdDismissedFullScreenContent() = appOpenCallback.onAdDismissedFullScreenContent()
            override fun onAdFailedToLoad() {
                failed = true
                appOpenCallback.onAdFailedToLoad()
            }
            override fun onNextAction() {
                if (failed) loadInter(activity, appOpenCallback, interCallback, false) else appOpenCallback.onNextAction()
            }
        }
        AppOpenManager.getInstance().loadAd(activity, ids, callback, keyOpen)
    }

    private fun loadInter(activity: AppCompatActivity, appOpenCallback: AppOpenCallback, interCallback: InterCallback, tryOther: Boolean) {
        val ids = AdmobApi.getInstance().getListIDByName(keyInter)
        val callback = if (!tryOther) interCallback else object : InterCallback() {
            private var failed = false
            override fun onAdLoaded(ad: com.google.android.gms.ads.interstitial.InterstitialAd?) = interCallback.onAdLoaded(ad)
            override fun onAdShowedFullScreenContent() = interCallback.onAdShowedFullScreenContent()
            override fun onAdFailedToShowFullScreenContent() = interCallback.onAdFailedToShowFullScreenContent()
            override fun onAdDismissedFullScreenContent() = interCallback.onAdDismissedFullScreenContent()
            override fun onAdFailedToLoad() {
                failed = true
                interCallback.onAdFailedToLoad()
            }
            override fun onNextAction() {
                if (failed) loadOpen(activity, appOpenCallback, interCallback, false) else interCallback.onNextAction()
            }
        }
        Admob.getInstance().loadSplashInterAds(activity, ids, callback)
    }

    companion object {
        private const val TAG = "AdsSplash"

        /** [rate] is "<open>_<inter>" in percent; a malformed rate gives null (no splash ad). */
        @JvmStatic
        fun init(showOpen: Boolean, showInter: Boolean, rate: String): AdsSplash? {
            val parts = rate.split("_")
            val open = parts.getOrNull(0)?.trim()?.toIntOrNull()
            val inter = parts.getOrNull(1)?.trim()?.toIntOrNull()
            if (parts.size != 2 || open == null || inter == null || open < 0 || inter < 0) {
                Log.d(TAG, "init: malformed rate '$rate'")
                return null
            }
            return AdsSplash(showOpen, showInter, open, inter)
        }
    }
}
