// Stand-in for Play Billing's internal helper zze: zzf reads the response code of a billing result intent (no intent: error 6), zzl writes a warning to Logcat.
package com.google.android.gms.internal.play_billing

import android.content.Intent
import android.util.Log

object zze {
    /** A billing result: [a] is the response code (0 = OK, 6 = error), [b] the debug message. */
    class BillingResult(@JvmField val a: Int, @JvmField val b: String)

    @JvmStatic
    fun zzf(intent: Intent?, tag: String): BillingResult {
        if (intent == null) {
            zzl(tag, "Got null intent!")
            return BillingResult(6, "An internal error occurred.")
        }
        val extras = intent.extras ?: return BillingResult(6, "An internal error occurred.")
        val message = extras.getString("DEBUG_MESSAGE") ?: ""
        // A missing response code counts as OK; a value of another type as an error.
        @Suppress("DEPRECATION")
        val code = when (val raw = extras.get("RESPONSE_CODE")) {
            null -> 0
            is Int -> raw
            is Long -> raw.toInt()
            else -> {
                zzl(tag, "Unexpected type for bundle response code: ${raw.javaClass.name}")
                6
            }
        }
        return BillingResult(code, message)
    }

    @JvmStatic
    fun zzl(tag: String, message: String) {
        Log.w(tag, message)
    }
}
