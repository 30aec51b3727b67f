// Stand-in for the shrunk interstitial ad class (not rebuilt).
package c.b.b.a.c;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class g extends InterstitialAd {

    public g(Context context) {
        super(context);
    }
}
