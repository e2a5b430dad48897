// Stand-in for AppLovin's persistent postback manager (no network here): c(...) reports the postback as failed (error -1).
package com.applovin.impl

import com.applovin.impl.sdk.network.e_2
import com.applovin.sdk.AppLovinPostbackListener

open class x7_2 {
    companion object {
        @JvmStatic
        fun c(manager: x7_2, request: e_2, callback: AppLovinPostbackListener) = callback.onPostbackFailure(request.a, -1)
    }
}
