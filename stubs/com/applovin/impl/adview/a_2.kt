// Stand-in for AppLovin's ad view controller: m sets a key/value pair for the ad's page (kept in values).
package com.applovin.impl.adview

open class a_2 {
    @JvmField val values: MutableMap<String, String> = LinkedHashMap()

    companion object {
        @JvmStatic
        fun m(host: a_2, key: String, value: String) {
            host.values[key] = value
        }
    }
}
