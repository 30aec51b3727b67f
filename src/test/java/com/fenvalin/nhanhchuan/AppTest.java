/*
 * Base for the Robolectric screen tests. Before each test it resets static state in AdHolder and
 * ResultsFragment that would otherwise carry over between tests. Screens are reached as a user
 * reaches them: MainActivity is started first, and each further screen is built from the intent
 * the previous one fired. Static helpers advance the main looper, turn the network off, and read
 * back WebView loads, view text and the first line of private files.
 */
package com.fenvalin.nhanhchuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.core.AdHolder;
import app.core.ResultsFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

/** Starts screens as the app joins them: MainActivity first, then what it opens. */
public abstract class AppTest {
    public MainActivity main;

    @Before
    public void resetSharedState() {
        // These statics outlive each test in the same JVM, so they are reset here; a test that
        // changes any other static must restore it itself.
        AdHolder.displayMode = "ALL";
        AdHolder.hideDetails = false;
        AdHolder.savedSetting = "";
        ResultsFragment.isFetching = false;
        // AsyncTask background work runs inline on the calling thread instead of a pool, so a
        // fetch's outcome depends only on idling the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible. main is replaced
        // on each call, so a second call acts as a fresh app start over the same files.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    public ResultsFragment results() {
        // Assumes the results fragment is the first one the manager holds; the tools tab is read
        // at index 1 in the other tests.
        return (ResultsFragment) main.getFragmentManager().getFragments().get(0);
    }

    /** Starts the screen the activity last asked for, checking it is of the given class. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls check screens
        // in the order they were asked for.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        // The screen is built from the same intent, so its extras reach it as they would on a
        // device.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    public static void idle() {
        // Runs the main-looper tasks due within the next 100 ms of fake time; work scheduled later
        // stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void networkOff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what WebPageActivity treats as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    public static String loadedData(WebView webView) {
        return shadowOf(webView).getLastLoadData().data;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first line of one of the app's private files. */
    public static String read(Context context, String name) throws Exception {
        // Only the first line is returned, which suits single-line files such as the settings and
        // marker files.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(name)))) {
            return reader.readLine();
        }
    }

    public static String noInternet() {
        return RuntimeEnvironment.getApplication().getString(R.string.global_NoInternet);
    }
}
