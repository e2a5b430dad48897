// Stand-in for AppLovin's mediated-ad loader and its ad listener b_2: types only (no ad SDK here).
package com.applovin.impl.mediation

open class d_2 {
    open class b_2
}
