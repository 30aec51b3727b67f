/*
 * Shows one server page in a WebView, and each subclass supplies only its address through
 * pageUrl(). onCreate loads the banner ad, sets up the action bar and the WebView, then checks
 * connectivity once. When connected, it loads the address with a keyaccess date code from AppUtils
 * and the version name held in AdHolder. Otherwise it loads the no-internet resource text as HTML.
 * A failed load swaps in the bundled error page, and the home action acts as back.
 */
package com.fenvalin.nhanhchuan;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.AdHolder;
import app.core.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A screen that loads one server page on open, with keyaccess and the version name, or shows the
 * no-internet text. Subclasses name the page.
 */
public abstract class WebPageActivity extends Activity {

	public WebView webView;
	public AppUtils keyAccess = new AppUtils();
	public AdView adView;

	/** The page's address, without its keyaccess and verapp parameters. */
	public abstract String pageUrl();

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webpage);

		adView = (AdView) findViewById(R.id.adWebpage);
		adView.loadAd(new AdRequest.Builder().build());

		// Show the home action on the action bar
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bgtab));

		webView = (WebView) findViewById(R.id.webViewPage);
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is set before any load, so even the first page's errors are caught.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				webView.loadUrl("file:///android_asset/WebError.html");
			}
		});

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Connectivity is checked only here, at creation. getActiveNetworkInfo returns null when
		// no network is active, hence the null test before isConnected.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			// The version name is read from AdHolder as it stands; if it was never set, string
			// concatenation writes the text null into the parameter.
			webView.loadUrl(pageUrl() + "?keyaccess=" + keyAccess.getDateCode() + "&verapp="
					+ AdHolder.versionName);
		} else {
			webView.loadData(getResources().getString(R.string.global_NoInternet),
					"text/html", "UTF-8");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home action is handled, returning true to mark it consumed; every other item is
		// passed to the framework.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
