// Stand-in for the ad library's attribution helper (no attribution SDK here): start-up and ad revenue are written to Logcat (tag "AdjustUtil").
package com.welvora.library.Utils

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo

object AdjustUtil {
    const val TAG = "AdjustUtil"

    @JvmStatic
    fun initAdjust(context: Context, appToken: String, isDebug: Boolean) {
        Log.i(TAG, "init: token $appToken, ${if (isDebug) "sandbox" else "production"}")
    }

    @JvmStatic
    fun trackRevenue(adapterResponseInfo: AdapterResponseInfo?, adValue: AdValue) {
        val source = adapterResponseInfo?.adSourceName ?: "unknown"
        Log.i(TAG, "ad revenue: ${adValue.valueMicros / 1_000_000.0} ${adValue.currencyCode} from $source")
    }
}
