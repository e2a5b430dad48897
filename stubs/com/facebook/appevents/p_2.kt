// Stand-in for the Facebook app-events logger: a logged event is written to Logcat.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class p_2(context: Context?, applicationId: String?) {
    /** The logger that does the work. */
    @JvmField
    val a: EventLogger = EventLogger(applicationId)

    class EventLogger(private val applicationId: String?) {
        /** Logs [eventName] with its [parameters]. */
        fun g(eventName: String?, parameters: Bundle?) {
            Log.d("AppEvents", "event $eventName ${parameters ?: ""} (app ${applicationId ?: "default"})")
        }
    }
}
