// Stand-in for an AppLovin request task: its Listener gets the response.
package com.applovin.impl

open class RequestTask {
    fun interface Listener {
        fun onResponse(response: NetworkResponse)
    }
}
