// Stand-in for AppLovin's AppLovinPostbackListener: a postback to url succeeded or failed with an error code.
package com.applovin.sdk

interface AppLovinPostbackListener {
    fun onPostbackSuccess(url: String)
    fun onPostbackFailure(url: String, errorCode: Int)
}
