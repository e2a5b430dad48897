// Stand-in for the ad library's UMP consent manager (no consent SDK here): no consent form is needed or shown; it answers at once that ads may be requested, so the splash goes on.
package com.welvora.library.ump

import android.app.Activity
import android.util.Log

class AdsConsentManager(private val activity: Activity) {
    interface UMPResultListener {
        fun onCheckUMPSuccess(isCanRequestAds: Boolean)
    }

    fun requestUMP(listener: UMPResultListener) {
        Log.d(TAG, "requestUMP for ${activity.javaClass.simpleName}: no consent required")
        listener.onCheckUMPSuccess(true)
    }

    private companion object {
        const val TAG = "AdsConsentManager"
    }
}
