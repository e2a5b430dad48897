// Stand-in for AppLovin's postback dispatcher (no network here): a(...) reports the postback as failed (error -1).
package com.applovin.impl.sdk.network

import com.applovin.sdk.AppLovinPostbackListener

open class b_2 {
    companion object {
        @JvmStatic
        fun a(dispatcher: b_2, request: d_2, callback: AppLovinPostbackListener) = callback.onPostbackFailure(request.a, -1)
    }
}
