// Stand-in for an AppLovin postback request: a is its URL.
package com.applovin.impl.sdk.network

open class d_2(@JvmField val a: String)
