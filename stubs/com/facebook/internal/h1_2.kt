// Stand-in for the Facebook SDK's Utility: h(array) lists a JSON array's entries as strings.
package com.facebook.internal

import org.json.JSONArray

object h1_2 {
    @JvmStatic
    fun h(array: JSONArray): ArrayList<String> {
        val list = ArrayList<String>(array.length())
        for (i in 0 until array.length()) list.add(array.getString(i))
        return list
    }
}
