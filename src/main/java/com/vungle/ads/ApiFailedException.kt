/*
 * Reports a failed API response; a null detail still yields a message ending in "null".
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.LoggableReason

internal class ApiFailedException(s: String? = null) :
    VungleException(LoggableReason.API_FAILED_STATUS_CODE, "Failed to get a successful response: $s")
