// Stand-in for a Vungle ad-loader piece: a type only (no ad SDK here).
package com.vungle.ads.internal.load

open class BaseAdLoader
