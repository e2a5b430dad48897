// Stand-in for the Google Mobile Ads SDK's NativeAd: the type of a loaded native ad; none is ever loaded here (only a test may subclass it).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.ResponseInfo;

public abstract class NativeAd {
    public abstract ResponseInfo getResponseInfo();
}
