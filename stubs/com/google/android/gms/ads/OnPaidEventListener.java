// Stand-in for the Google Mobile Ads SDK's OnPaidEventListener: told the value of each paid ad event (none happens here).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
