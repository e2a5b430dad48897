// Stand-in for the Google Mobile Ads SDK's LoadAdError: the error every ad load gets here (no ad SDK, so no ad is ever served).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** "No fill": the code an ad request gets when no ad is served. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    /** Null here: no ad network answered. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
