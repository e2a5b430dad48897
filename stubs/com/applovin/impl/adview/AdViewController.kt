// Stand-in for AppLovin's ad view controller: setPageValue sets a key/value pair for the ad's page (kept in values).
package com.applovin.impl.adview

open class AdViewController {
    @JvmField val values: MutableMap<String, String> = LinkedHashMap()

    companion object {
        @JvmStatic
        fun setPageValue(host: AdViewController, key: String, value: String) {
            host.values[key] = value
        }
    }
}
