// Stand-in for the Vungle SDK's banner ad (no ad ever loads here): an ad with a listener.
package com.vungle.ads

open class BannerAd : AdBase()
