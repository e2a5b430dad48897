/*
 * Receives the consent check result and resumes a waiting coroutine at most once, guarded by a
 * boolean reference shared with whoever created this listener. When ads may be requested, it
 * starts Admob and turns off app-resume handling for the activity's class before resuming.
 */
package com.welvora.library.ads.splash_ads

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ump.AdsConsentManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class AdsConsentResultListener(
    private val isResumed: Ref.BooleanRef,
    private val activity: AppCompatActivity?,
    private val continuation: Continuation<Unit>,
    private val splash: AsyncSplash
) : AdsConsentManager.UMPResultListener {
    override fun onCheckUMPSuccess(isCanRequestAds: Boolean) {
        // The shared flag stops a later callback from resuming the continuation a second time,
        // which would throw.
        if (!isResumed.element) {
            isResumed.element = true
            if (isCanRequestAds) {
                Admob.getInstance().initAdmob(activity, AsyncSplash.AdmobInitializedCallback)
                activity?.let {
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(
                            it.javaClass
                        )
                }
            }
            continuation.resume(Unit)
            splash.initAdsConsentManager = true
            Log.d(splash.TAG, "initAdsConsentManager.")
        }
    }
}
