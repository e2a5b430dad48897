// Stand-in for a Vungle ad request (ad payload): a type only (no ad SDK here).
package com.vungle.ads.internal.load

open class AdRequest
