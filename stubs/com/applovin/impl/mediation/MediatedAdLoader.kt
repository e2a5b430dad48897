// Stand-in for AppLovin's mediated-ad loader and its AdListener: types only (no ad SDK here).
package com.applovin.impl.mediation

open class MediatedAdLoader {
    open class AdListener
}
