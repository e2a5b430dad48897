// Stand-in for the ad library's interstitial manager (no ad SDK here): a preload is skipped or fails (no ad is kept), so a show has nothing to show and runs the next action at once.
package com.welvora.library.ads.inter_ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.callback.InterCallback

object InterManager {
    private const val TAG = "InterManager"

    /** Preloaded interstitials by id-list name; stays empty here. */
    private val loadedAds = HashMap<String, InterstitialAd>()

    @JvmStatic
    fun loadInterAds(activity: Activity, idName: String, remoteKey: String) {
        if (!Admob.getInstance().checkCondition(activity, remoteKey)) {
            Log.d(TAG, "loadInterAds $idName: ads of $remoteKey are off")
            return
        }
        Admob.getInstance().loadInterAds(activity, AdmobApi.getInstance().getListIDByName(idName), remoteKey, object : InterCallback() {
            override fun onAdLoaded(ad: InterstitialAd?) {
                if (ad != null) loadedAds[idName] = ad
            }
        })
    }

    /**
     * Shows the preloaded interstitial of [idName], then [callback]'s next action runs. With none
     * loaded (always here) the next action runs at once; [reload] preloads again afterwards.
     */
    @JvmStatic
    fun showInterAds(activity: Activity, idName: String, remoteKey: String, reload: Boolean, callback: InterCallback) {
        val ad = loadedAds.remove(idName)
        if (ad == null || !Admob.getInstance().checkCondition(activity, remoteKey)) {
            callback.onNextAction()
        } else {
            Admob.getInstance().showInterAdsSplashAsync(ad, activity, callback)
        }
        if (reload) loadInterAds(activity, idName, remoteKey)
    }
}
