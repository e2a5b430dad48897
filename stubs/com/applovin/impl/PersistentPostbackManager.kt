// Stand-in for AppLovin's persistent postback manager (no network here): sendPostback(...) reports the postback as failed (error -1).
package com.applovin.impl

import com.applovin.impl.sdk.network.PersistentPostbackRequest
import com.applovin.sdk.AppLovinPostbackListener

open class PersistentPostbackManager {
    companion object {
        @JvmStatic
        fun sendPostback(manager: PersistentPostbackManager, request: PersistentPostbackRequest, callback: AppLovinPostbackListener) = callback.onPostbackFailure(request.url, -1)
    }
}
