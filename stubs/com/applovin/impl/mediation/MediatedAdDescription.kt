// Stand-in for an AppLovin mediated-ad description: a type only (no ad SDK here).
package com.applovin.impl.mediation

open class MediatedAdDescription
