// Stand-in for the ad library's Play Billing client (billing is not served here): setup finishes at once with BILLING_UNAVAILABLE (3) and nothing is ever purchased (unpaid).
package com.welvora.library.iap

import android.content.Context
import android.util.Log

class AppPurchase {
    fun initBilling(context: Context, callback: BillingCallback) {
        Log.d(TAG, "initBilling: no Play Billing service in this build")
        callback.onBillingSetupFinished(BILLING_UNAVAILABLE)
    }

    companion object {
        private const val TAG = "AppPurchase"
        const val BILLING_UNAVAILABLE = 3
        private var instance: AppPurchase? = null

        @JvmStatic
        fun getInstance(): AppPurchase = instance ?: AppPurchase().also { instance = it }
    }
}
