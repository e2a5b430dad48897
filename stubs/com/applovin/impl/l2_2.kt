// Stand-in for an AppLovin listener helper: H(listener, creativeId, ad) tells the ad review listener the creative id.
package com.applovin.impl

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener

object l2_2 {
    @JvmStatic
    fun H(listener: MaxAdReviewListener, creativeId: String, ad: MaxAd) = listener.onCreativeIdGenerated(creativeId, ad)
}
