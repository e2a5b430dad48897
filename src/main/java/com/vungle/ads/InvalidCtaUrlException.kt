/*
 * Reports an invalid call-to-action URL under the INVALID_CTA_URL reason.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.LoggableReason

class InvalidCtaUrlException(msg: String) : VungleException(LoggableReason.INVALID_CTA_URL, msg)
