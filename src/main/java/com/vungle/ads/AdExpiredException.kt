/*
 * Reports an expired ad, tagging the message with the AD_EXPIRED reason.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.LoggableReason

class AdExpiredException(message: String) :
    VungleException(LoggableReason.AD_EXPIRED, message)
