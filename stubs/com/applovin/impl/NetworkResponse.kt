// Stand-in for an AppLovin network response: a type only (no ad SDK here).
package com.applovin.impl

open class NetworkResponse
