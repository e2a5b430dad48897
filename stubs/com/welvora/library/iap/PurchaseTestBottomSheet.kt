// Stand-in for the ad library's test-purchase sheet: its click makes no purchase (unpaid); it tells the billing callback the purchase was cancelled.
package com.welvora.library.iap

import android.util.Log
import android.view.View

class PurchaseTestBottomSheet(
    private val productId: String,
    private val callback: BillingCallback?,
) {
    fun handleClick(view: View) {
        Log.d(TAG, "test purchase of $productId: not made")
        callback?.onUserCancelBilling()
    }

    private companion object {
        const val TAG = "PurchaseTestBottomSheet"
    }
}
