// Stand-in for an AppLovin request: deliverResponse(request, response, listener) hands the response to the listener.
package com.applovin.impl

open class NetworkRequest {
    companion object {
        @JvmStatic
        fun deliverResponse(request: NetworkRequest, response: NetworkResponse, listener: RequestTask.Listener) = listener.onResponse(response)
    }
}
