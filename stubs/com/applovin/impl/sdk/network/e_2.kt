// Stand-in for an AppLovin persistent postback request: a is its URL.
package com.applovin.impl.sdk.network

open class e_2(@JvmField val a: String)
