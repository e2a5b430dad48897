/*
 * Reports an invalid app ID under the INVALID_APP_ID reason.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.LoggableReason

class InvalidAppIdException(msg: String) : VungleException(LoggableReason.INVALID_APP_ID, msg)
