// Stand-in for the Vungle SDK's base ad error: an exception with its reason and message.
package com.vungle.ads

import com.vungle.ads.internal.protos.LoggableReason

open class VungleException(@JvmField val reason: LoggableReason, message: String) : Exception(message)
