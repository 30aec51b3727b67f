/*
 * Groups small helpers that an activity calls with its Context: checking whether the phone rings
 * silently, deriving a number from today's date, pacing interstitial ad loads, and writing a
 * setting record to app-private storage. AppUtils keeps no instance state, so any instance behaves
 * the same. The ad counter and the cached ad and request live in static fields of AdHolder, so
 * every caller shares them.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;

import com.fenvalin.nhanhchuan.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;

public class AppUtils {

    public boolean isSilentMode(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent ringer mode or the vibrate-when-ringing setting counts as silent.
        if (audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                || 1 == Settings.System.getInt(context.getContentResolver(),
                Settings.System.VIBRATE_WHEN_RINGING, 0)) {
            return true;
        }
        return false;
    }

    // code derived from today's date
    public String getDateCode() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based. With YEAR 2024, MONTH 2 and DAY_OF_MONTH 15 the result is
        // 2024 + 2 + 68 - 15 + 1 = 2080, returned as decimal text.
        return String.valueOf(cal.get(Calendar.YEAR) + cal.get(Calendar.MONTH)
                + 68 - cal.get(Calendar.DAY_OF_MONTH) + 1);
    }

    // loads the interstitial on every fourth call
    public boolean showInterstitialAd(Context context) {
        boolean show = false;
        // Starting from a count of 0, calls one to three only raise it to 3. The fourth call sees
        // 3, loads and resets to 0. The interstitial and the request are built once here and
        // reused by later loads.
        if (AdHolder.requestCount >= 3) {
            if (AdHolder.interstitialAd == null) {
                AdHolder.interstitialAd = new InterstitialAd(context);
                AdHolder.interstitialAd.setAdUnitId(context.getResources().getString(R.string.nc_interstital));
            }

            if (AdHolder.adRequest == null) {
                AdHolder.adRequest = new AdRequest.Builder().build();
            }
            AdHolder.interstitialAd.loadAd(AdHolder.adRequest);
            AdHolder.requestCount = 0;
            // true only means a load was started; nothing here calls show() on the ad.
            show = true;
        } else {
            AdHolder.requestCount = AdHolder.requestCount + 1;
        }
        return show;
    }

    // builds a new interstitial and starts loading it
    public InterstitialAd createAd(Context context) {
        // Unlike showInterstitialAd, each call builds its own ad and request and leaves AdHolder
        // untouched.
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getResources().getString(R.string.nc_interstital));
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    // writes the setting record code#name#value to a private file, after the records already
    // there when append is true, in their place otherwise
    public void saveConfig(Context context, String code, String name, int value, boolean append) {
        try {
            OutputStreamWriter writer = new OutputStreamWriter(context.openFileOutput(
                    "SP_NC_FILESETTING.txt", append ? Context.MODE_APPEND : Context.MODE_PRIVATE));
            // No newline or separator is written, so with append true a second record follows the
            // first directly: a#b#1 then c#d#2 gives a#b#1c#d#2.
            writer.write(code + "#" + name + "#" + value);
            writer.close();
        } catch (IOException e) {
            // A failed write is only logged, and the caller gets no signal.
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }
}
