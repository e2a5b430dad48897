// Stand-in for an AppLovin postback request: url is where it goes.
package com.applovin.impl.sdk.network

open class PostbackRequest(@JvmField val url: String)
