/*
 * Wraps any loggable reason the caller chooses, together with its message, as a VungleException.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.LoggableReason

class VungleErrorWithReason(reason: LoggableReason, msg: String) : VungleException(reason, msg)
