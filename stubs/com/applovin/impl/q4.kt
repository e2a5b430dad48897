// Stand-in for an AppLovin request task: its listener a_2 gets the response.
package com.applovin.impl

open class q4 {
    fun interface a_2 {
        fun a(response: r4_2)
    }
}
