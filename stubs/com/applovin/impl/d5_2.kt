// Stand-in for an AppLovin request: e(request, response, listener) hands the response to the listener.
package com.applovin.impl

open class d5_2 {
    companion object {
        @JvmStatic
        fun e(request: d5_2, response: r4_2, listener: q4.a_2) = listener.a(response)
    }
}
