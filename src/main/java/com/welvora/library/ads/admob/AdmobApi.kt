/*
 * Turns the ad list into a map from name to ids once, at init. Afterwards callers such as
 * BaseActivity's banner and native loaders fetch a name's ids as a fresh list.
 */
package com.welvora.library.ads.admob

import android.util.Log
import org.json.JSONArray
import org.json.JSONException

/**
 * The app's ad-unit ids by placement name, read from the JSON list the splash hands to
 * AsyncSplash.init: an array of entries with `name` and `ads_id`; several entries of one name give
 * several ids, in list order.
 */
class AdmobApi private constructor() {
    private val idsByName = LinkedHashMap<String, ArrayList<String>>()

    /** Replaces the known ids with those of [adsJson]; a malformed list leaves none. */
    fun init(adsJson: String) {
        idsByName.clear()
        try {
            val entries = JSONArray(adsJson)
            for (i in 0 until entries.length()) {
                val entry = entries.optJSONObject(i) ?: continue
                val name = entry.optString("name")
                val id = entry.optString("ads_id")
                // Entries missing either field are skipped. For example, two entries named
                // "banner" with ids "a" and "b" give banner → [a, b].
                if (name.isNotEmpty() && id.isNotEmpty()) idsByName.getOrPut(name) { ArrayList() }.add(id)
            }
        } catch (e: JSONException) {
            Log.w(TAG, "init: malformed ad list: ${e.message}")
        }
    }

    /** The ad-unit ids of [name], first to last; empty when it has none. */
    fun getListIDByName(name: String): ArrayList<String> = ArrayList(idsByName[name].orEmpty())

    companion object {
        private const val TAG = "AdmobApi"

        @Volatile
        private var instance: AdmobApi? = null

        @JvmStatic
        fun getInstance(): AdmobApi =
            instance ?: synchronized(this) { instance ?: AdmobApi().also { instance = it } }
    }
}
