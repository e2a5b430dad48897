// Stand-in for the Vungle SDK's error reasons (its protobuf enum): the reasons the ad exceptions carry.
package com.vungle.ads.internal.protos

enum class LoggableReason {
    AD_EXPIRED,
    API_FAILED_STATUS_CODE,
    ASSET_WRITE_ERROR,
    BANNER_VIEW_INVALID_SIZE,
    INVALID_AD_STATE,
    INVALID_APP_ID,
    INVALID_ASSET_URL,
    INVALID_CTA_URL,
}
