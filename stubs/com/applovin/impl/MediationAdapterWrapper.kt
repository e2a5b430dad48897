// Stand-in for an AppLovin mediation adapter wrapper: a type only (no ad SDK here).
package com.applovin.impl

open class MediationAdapterWrapper
