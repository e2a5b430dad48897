// Stand-in for the ad library's billing callback base: open no-op methods the app's listeners act on; the billing stand-in (AppPurchase) reports setup as BILLING_UNAVAILABLE and never a purchase.
package com.welvora.library.iap

open class BillingCallback {
    open fun onBillingSetupFinished(responseCode: Int) {}

    open fun onBillingServiceDisconnected() {}

    open fun onUserCancelBilling() {}
}
