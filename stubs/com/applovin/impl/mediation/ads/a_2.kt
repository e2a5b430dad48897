// Stand-in for AppLovin's mediated-ad holder and its listener a_3: types only (no ad SDK here).
package com.applovin.impl.mediation.ads

open class a_2 {
    open class a_3
}
