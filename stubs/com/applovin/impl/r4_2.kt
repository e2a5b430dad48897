// Stand-in for an AppLovin network response: a type only (no ad SDK here).
package com.applovin.impl

open class r4_2
