// Stand-in for AppLovin's MaxAdReviewListener: told the creative id of an ad.
package com.applovin.mediation

fun interface MaxAdReviewListener {
    fun onCreativeIdGenerated(creativeId: String, ad: MaxAd)
}
