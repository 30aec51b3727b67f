/*
 * Runs a screen that fetches a server page for the integer chosen in a spinner and shows it in a
 * WebView. On creation it shows the shared interstitial ad if one is loaded, starts a banner load,
 * styles the action bar and wires the find button. Each click builds the query from the spinner
 * value, a code from AppUtils.getDateCode, and the version fields kept in AdHolder, which
 * MainActivity.onCreate fills in. With no connected network it shows an inline string page
 * instead, and any WebView load error swaps in a bundled error page.
 */
package com.fenvalin.nhanhchuan;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Spinner;

import app.core.AdHolder;
import app.core.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LottoGanActivity extends Activity {

	public Spinner spinner;
	public ImageButton findButton;
	public WebView webView;
	public static final int DEFAULT_VALUE = 0;
	/**
	 * Replaced by a fresh AppUtils in onCreate; the click handler reads getDateCode from whichever
	 * instance is held at click time.
	 */
	public AppUtils keyAccess = new AppUtils();
	public AdView adView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottogan);

		// hien thi Inters ads
		if (AdHolder.interstitialAd.isLoaded()) {
			AdHolder.interstitialAd.show();
		}
		keyAccess = new AppUtils();
		keyAccess.showInterstitialAd(this);

		// Create an ad.
		adView = (AdView) this.findViewById(R.id.adLotogan);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		// Show the home action on the action bar
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);

		// Set background drawable into ActionBar
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bgtab));

		spinner = (Spinner) findViewById(R.id.Logan_spinnerBiendo);
		findButton = (ImageButton) findViewById(R.id.Logan_imgFind);
		webView = (WebView) findViewById(R.id.Logan_viewLogan);
		
		webView.getSettings().setJavaScriptEnabled(true);
		// The handler loads the bundled page into the same WebView, so a failed server request
		// leaves the error page on screen.
		webView.setWebViewClient(new WebViewClient(){
		    @Override
		    public void onReceivedError(WebView view,int errorCode,String description,String failingUrl){
		    	webView.loadUrl("file:///android_asset/WebError.html");
		    }
		});
		// add event OnClick to findButton
		findButton.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// The code is fetched anew on every click rather than once in onCreate.
				String keyaccess = keyAccess.getDateCode();
				// parseInt throws if the selected spinner text is not an integer.
				String urlLoGan = "http://app-server.example/nc_mlgan.aspx?"
						+ "biendo="
						+ Integer.parseInt(spinner.getSelectedItem().toString())
						+ "&keyaccess=" + keyaccess + "&vercode="
						+ AdHolder.versionCode + "&verapp=" + AdHolder.versionName;
				// getActiveNetworkInfo returns null when no network is active, which is why the
				// null check comes before isConnected.
				NetworkInfo activeNetworkInfo = connectivityManager
						.getActiveNetworkInfo();
				boolean isConnected = activeNetworkInfo != null
						&& activeNetworkInfo.isConnected();

				if (isConnected) {
					webView.loadUrl(urlLoGan);
				} else {
					// loadding Khong co ket noi
					webView.loadData(getResources().getString(R.string.global_NoInternet), 
							"text/html", "UTF-8");
				}
			}

		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Set up by setDisplayHomeAsUpEnabled above; the up arrow acts like back and finishes
			// this activity.
			case android.R.id.home:
	            // app icon in action bar clicked; go home
	            onBackPressed();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
