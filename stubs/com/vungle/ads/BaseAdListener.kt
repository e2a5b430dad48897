// Stand-in for the Vungle SDK's ad listener: each ad event reports the ad it concerns; every method does nothing unless overridden.
package com.vungle.ads

interface BaseAdListener {
    fun onAdLoaded(ad: AdBase) {}
    fun onAdStart(ad: AdBase) {}
    fun onAdImpression(ad: AdBase) {}
    fun onAdClicked(ad: AdBase) {}
    fun onAdLeftApplication(ad: AdBase) {}
    fun onAdEnd(ad: AdBase) {}
}
