/*
 * Handles impression-tracker events for a native ad view: a visible view drives presenter commands
 * and a visibility log, and an invisible view logs one AD_VISIBILITY metric.
 */
package com.vungle.ads

import android.view.View
import com.vungle.ads.internal.ImpressionCallback
import com.vungle.ads.internal.util.Logger

internal class NativeImpressionListener(private val adView: NativeAdView) : ImpressionCallback {
    override fun onImpression(view: View) {
        Logger.d("NativeAd", "ImpressionTracker checked the native ad view become visible.")
        // With a null presenter these three steps are skipped, but logViewVisibleOnPlay still
        // runs.
        adView.presenter?.processCommand("videoViewed")
        adView.presenter?.processCommand("tpat", "checkpoint.0")
        adView.presenter?.onImpression()
        adView.logViewVisibleOnPlay()
    }

    override fun onViewInvisible(view: View) {
        // Only the first invisibility is reported
        if (!adView.isInvisibleLogged.getAndSet(true)) {
            Logger.d("NativeAd", "ImpressionTracker checked the native ad view invisible on play.")
            MetricLogger.logMetric(Metric(MetricType.AD_VISIBILITY), adView.logEntry, "1")
        }
    }
}
