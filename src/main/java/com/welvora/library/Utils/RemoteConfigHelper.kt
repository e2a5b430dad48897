/*
 * Wraps one SharedPreferences file behind typed getters and setters. Each call opens the file
 * through the application context, so every caller reads the same store. Plain setters write
 * asynchronously with apply, while the commit variants block until the value is written and report
 * success, for values that must be stored before the next step runs.
 */
package com.welvora.library.Utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The store of remote-config values and the app's open counters and flags: SharedPreferences file
 * `database_remote_config`. Unset values read as false, 0 and "". Nothing is fetched from a server
 * in this build: the splash's remote-config step writes the ad switches' default (on) here.
 */
class RemoteConfigHelper private constructor() {

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun get_config(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    fun set_config(context: Context, key: String, value: Boolean) {
        // apply returns at once, and a read made right after it still sees the new value in
        // memory.
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /** Like [set_config], written synchronously; true when stored. */
    fun set_config_commit(context: Context, key: String, value: Boolean): Boolean =
        prefs(context).edit().putBoolean(key, value).commit()

    fun get_config_long(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    fun set_config_long(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    /** Like [set_config_long], written synchronously; true when stored. */
    fun set_config_long_commit(context: Context, key: String, value: Long): Boolean =
        prefs(context).edit().putLong(key, value).commit()

    /**
     * getString may return null by its signature; that case is read as "", the same as an unset
     * key.
     */
    fun get_config_string(context: Context, key: String): String = prefs(context).getString(key, "") ?: ""

    fun set_config_string(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    companion object {
        /**
         * Renaming this file makes every stored value read as unset.
         */
        const val PREFS_NAME = "database_remote_config"

        /** Ad switches of the splash. */
        const val banner_splash = "banner_splash"
        const val open_splash = "open_splash"
        const val inter_splash = "inter_splash"

        /** "<open>_<inter>" share of app-open and interstitial splash ads in percent, e.g. "30_70". */
        const val rate_aoa_inter_splash = "rate_aoa_inter_splash"

        /** URL of the file the splash downloads to measure the connection; empty = no measurement. */
        const val url_check_internet_speed = "url_check_internet_speed"

        /**
         * Volatile, together with a second check inside synchronized, so only one instance is ever
         * built and other threads see it fully built.
         */
        @Volatile
        private var instance: RemoteConfigHelper? = null

        @JvmStatic
        fun getInstance(): RemoteConfigHelper =
            instance ?: synchronized(this) { instance ?: RemoteConfigHelper().also { instance = it } }
    }
}
