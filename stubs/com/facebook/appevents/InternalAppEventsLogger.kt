// Stand-in for the Facebook SDK's internal app-events logger: an event logged through loggerImpl.logEventImplicitly is written to Logcat.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class InternalAppEventsLogger(context: Context?, applicationId: String?) {
    @JvmField val loggerImpl = EventLogger()

    class EventLogger {
        fun logEventImplicitly(eventName: String?, parameters: Bundle?) {
            Log.d("AppEvents", "event $eventName ${parameters ?: ""}")
        }
    }
}
