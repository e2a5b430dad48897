// Stand-in for the Vungle SDK's native ad view: its executors, presenter (commands and impressions), the once-only invisibility flag and its log entry; logViewVisibleOnPlay reports a visibility metric.
package com.vungle.ads

import android.content.Context
import android.widget.FrameLayout
import com.vungle.ads.internal.util.LogEntry
import java.util.concurrent.atomic.AtomicBoolean

open class NativeAdView(context: Context) : FrameLayout(context) {
    /** Receiver of the view's ad commands. */
    interface Presenter {
        fun processCommand(command: String)
        fun processCommand(command: String, argument: String)
        fun onImpression()
    }

    /** The SDK's executors (an ExecutorsImpl). */
    @JvmField
    var executors: Any? = null

    @JvmField
    var presenter: Presenter? = null

    @JvmField
    val isInvisibleLogged = AtomicBoolean(false)

    @JvmField
    var logEntry: LogEntry? = null

    fun logViewVisibleOnPlay() {
        MetricLogger.logMetric(Metric(MetricType.AD_VISIBILITY), logEntry, "0")
    }
}
