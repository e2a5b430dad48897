// Stand-in for an AppLovin tracking spec: a type only (no ad SDK here).
package com.applovin.impl.sdk.ad

open class TrackingSpec
