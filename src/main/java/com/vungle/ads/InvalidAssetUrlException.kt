/*
 * Reports an invalid asset URL under the INVALID_ASSET_URL reason.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.LoggableReason

class InvalidAssetUrlException(msg: String) : VungleException(LoggableReason.INVALID_ASSET_URL, msg)
