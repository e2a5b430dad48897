// Stand-in for AppLovin's MaxError: an error code and message.
package com.applovin.mediation

interface MaxError {
    fun getCode(): Int
    fun getMessage(): String?
}
