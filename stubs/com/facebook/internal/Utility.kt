// Stand-in for the Facebook SDK's Utility: convertJSONArrayToList(array) lists a JSON array's entries as strings.
package com.facebook.internal

import org.json.JSONArray

object Utility {
    @JvmStatic
    fun convertJSONArrayToList(jsonArray: JSONArray): List<String> {
        val list = ArrayList<String>(jsonArray.length())
        for (i in 0 until jsonArray.length()) list.add(jsonArray.getString(i))
        return list
    }
}
