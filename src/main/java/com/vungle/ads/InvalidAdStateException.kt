/*
 * Signals an invalid ad state under a reason chosen by the caller, with a default message.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.LoggableReason

class InvalidAdStateException(loggableReason: LoggableReason, errorMessage: String = "Ad state is invalid") :
    VungleException(loggableReason, errorMessage)
