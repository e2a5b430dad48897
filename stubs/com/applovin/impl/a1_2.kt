// Stand-in for AppLovin's event tracker (no network here): specs are kept in pending and the completion is told they were not sent.
package com.applovin.impl

import com.applovin.impl.sdk.ad.b_2
import results.Completion

open class a1_2 {
    @JvmField val pending: MutableList<b_2> = ArrayList()

    companion object {
        @JvmStatic
        fun c(events: a1_2, spec: b_2, completion: Completion) = a(events, mutableListOf(spec), completion)

        @JvmStatic
        fun a(events: a1_2, specs: MutableList<b_2>, completion: Completion) {
            events.pending.addAll(specs)
            completion.onComplete(false)
        }
    }
}
