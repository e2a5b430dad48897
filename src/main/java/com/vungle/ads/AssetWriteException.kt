/*
 * Reports a failed asset write under the ASSET_WRITE_ERROR loggable reason.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.LoggableReason

class AssetWriteException(msg: String) : VungleException(LoggableReason.ASSET_WRITE_ERROR, msg)
