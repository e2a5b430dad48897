// Stand-in for an AppLovin listener helper: onCreativeIdGenerated(listener, creativeId, ad) tells the ad review listener the creative id.
package com.applovin.impl

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener

object AdListenerHelper {
    @JvmStatic
    fun onCreativeIdGenerated(listener: MaxAdReviewListener, creativeId: String, ad: MaxAd) = listener.onCreativeIdGenerated(creativeId, ad)
}
