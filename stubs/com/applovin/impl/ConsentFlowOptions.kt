// Stand-in for AppLovin's consent-flow options: a type only (no ad SDK here).
package com.applovin.impl

open class ConsentFlowOptions
