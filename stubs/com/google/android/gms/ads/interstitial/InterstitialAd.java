// Stand-in for the Google Mobile Ads SDK's InterstitialAd: the type of a loaded interstitial; none is ever loaded here (only a test may subclass it).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * No static load() here, unlike the SDK's InterstitialAd.
 */
public abstract class InterstitialAd {
    public abstract ResponseInfo getResponseInfo();

    public abstract OnPaidEventListener getOnPaidEventListener();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
}
