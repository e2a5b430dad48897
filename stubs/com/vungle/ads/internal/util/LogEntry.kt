// Stand-in for the Vungle SDK's log entry: the placement an ad's logs and metrics are about.
package com.vungle.ads.internal.util

data class LogEntry(@JvmField val placementRefId: String?)
