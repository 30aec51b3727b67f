// Stand-in for the ad library's interstitial ad (not rebuilt): no ad ever loads, so isLoaded()
// answers false and showing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Release the ad. */
    public void destroy(Context context) {
    }

    public void show() {
    }
}
