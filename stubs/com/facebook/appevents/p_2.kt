// Stand-in for the Facebook app-events logger: a logged event (a.g) is written to Logcat.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class p_2(context: Context?, applicationId: String?) {
    @JvmField val a = EventLogger()

    class EventLogger {
        fun g(eventName: String?, parameters: Bundle?) {
            Log.d("AppEvents", "event $eventName ${parameters ?: ""}")
        }
    }
}
