// Stand-in for AppLovin's event tracker (no network here): specs are kept in pending and the completion is told they were not sent.
package com.applovin.impl

import com.applovin.impl.sdk.ad.TrackingSpec
import results.Completion

open class EventTracker {
    @JvmField val pending: MutableList<TrackingSpec> = ArrayList()

    companion object {
        @JvmStatic
        fun trackEvent(events: EventTracker, spec: TrackingSpec, completion: Completion) = trackEvents(events, mutableListOf(spec), completion)

        @JvmStatic
        fun trackEvents(events: EventTracker, specs: MutableList<TrackingSpec>, completion: Completion) {
            events.pending.addAll(specs)
            completion.onComplete(false)
        }
    }
}
