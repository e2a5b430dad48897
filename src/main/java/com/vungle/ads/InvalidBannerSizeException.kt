/*
 * Reports an invalid banner size; a null detail prints as "null".
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.LoggableReason

class InvalidBannerSizeException(s: String? = null) :
    VungleException(LoggableReason.BANNER_VIEW_INVALID_SIZE, "Invalidate size for banner ad: $s")
