package app.core;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

/**
 * App-wide static values shared by the screens.
 */
public class AdHolder {

    // Ads
    public static InterstitialAd interstitialAd;
    public static InterstitialAd currentAd;
    public static AdRequest adRequest;
    public static AdRequest bannerAdRequest;
    public static AdRequest interstitialAdRequest;
    public static int requestCount = 0;
    public static int adClickCount = 0;

    // Settings file SP_NC_FILEUPDATE.txt: result limit # last update # hide details # saved setting
    public static int resultLimit = 20;
    public static Date lastUpdate;
    public static boolean hideDetails = false;
    public static String savedSetting = "";

    // Results display mode: ALL, 2SO or 3SO
    public static String displayMode = "ALL";

    // App and device
    public static String versionName;
    public static int versionCode;
    public static String androidId;

    // Setting record saved by SettingActivity
    public static int configCode = 1;
    public static String configName = "FONTSIZE";
    public static int fontSize = 14;
}
