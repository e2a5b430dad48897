// Stand-in for the Google Mobile Ads SDK's AppOpenAd: the type of a loaded app-open ad; none is ever loaded here.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
