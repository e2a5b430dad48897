// Stand-in for the Vungle SDK's metric logger (no analytics service here): a metric is written to Logcat.
package com.vungle.ads

import android.util.Log
import com.vungle.ads.internal.util.LogEntry

object MetricLogger {
    @JvmStatic
    fun logMetric(metric: Metric, logEntry: LogEntry?, value: String?) {
        Log.d("MetricLogger", "metric ${metric.type} = $value${logEntry?.let { " ($it)" } ?: ""}")
    }
}
