// Stand-in for the ad library's interstitial ad (not rebuilt): no ad ever loads, so a() and
// isLoaded() answer false and showing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;

    public InterstitialAd(Context context) {
    }

    /** Is an ad loaded. */
    public boolean a() {
        return false;
    }

    /** Load an ad. */
    public void b(AdRequest request) {
    }

    /** Set the ad unit id. */
    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Release the ad. */
    public void d(Context context) {
    }

    /** Show the loaded ad. */
    public void e() {
    }

    public boolean isLoaded() {
        return a();
    }

    public void show() {
        e();
    }
}
