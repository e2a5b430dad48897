// Stand-in for AppLovin's postback dispatcher (no network here): dispatchPostback(...) reports the postback as failed (error -1).
package com.applovin.impl.sdk.network

import com.applovin.sdk.AppLovinPostbackListener

open class PostbackDispatcher {
    companion object {
        /**
         * Always reports failure with -1 and sends nothing, unlike AppLovin's dispatcher.
         */
        @JvmStatic
        fun dispatchPostback(dispatcher: PostbackDispatcher, request: PostbackRequest, callback: AppLovinPostbackListener) = callback.onPostbackFailure(request.url, -1)
    }
}
