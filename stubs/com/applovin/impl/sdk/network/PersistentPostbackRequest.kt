// Stand-in for an AppLovin persistent postback request: url is where it goes.
package com.applovin.impl.sdk.network

open class PersistentPostbackRequest(@JvmField val url: String)
