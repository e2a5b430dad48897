// Stand-in for AppLovin's mediated-ad holder and its Listener: types only (no ad SDK here).
package com.applovin.impl.mediation.ads

open class MediatedAdHolder {
    open class Listener
}
