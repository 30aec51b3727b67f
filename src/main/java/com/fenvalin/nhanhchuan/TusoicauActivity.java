/*
 * Sends a user-typed list of numbers, a chosen count and device details to a server page and shows
 * the reply in a WebView, which first shows a bundled guide. The count lives as text in
 * numberText, and two controls write to it: a spinner that maps positions 0 to 5 onto fixed
 * values, and a dialog with a NumberPicker seeded from the current text. The find button refuses
 * empty input with an alert, otherwise builds the query from keyAccess.getDateCode,
 * AdHolder.androidId and AdHolder.versionName plus both inputs. With no connected network it shows
 * an inline string page, and load errors switch to a bundled error page.
 */
package com.fenvalin.nhanhchuan;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.AdHolder;
import app.core.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TusoicauActivity extends Activity {
	
	public WebView webView;
	public EditText edit_listso;
	public TextView numberText;
	/**
	 * Replaced in onCreate; supplies the keyaccess value each time find is clicked.
	 */
	public AppUtils keyAccess = new AppUtils();
	public AdView adView;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tusoicau);
        
		// hien thi Inters ads
 		if (AdHolder.interstitialAd.isLoaded()) {
 			AdHolder.interstitialAd.show();
 		}
 		keyAccess = new AppUtils();
 		keyAccess.showInterstitialAd(this);
		
 		// Create an ad.
		adView = (AdView) this.findViewById(R.id.adTusoicau);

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

		webView = (WebView) findViewById(R.id.Tusoicau_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient(){
		    @Override
		    public void onReceivedError(WebView view,int errorCode,String description,String failingUrl){
		    	webView.loadUrl("file:///android_asset/WebError.html");
		    }
		});
		edit_listso = (EditText) findViewById(R.id.Tusoicau_txtListso);
		
		// Khai bao TextView de hien thi thoi gian
		numberText = (TextView) findViewById(R.id.txtTusoi_thoigian);
		// Tapping the count opens the picker dialog; Save copies the picked value into numberText,
		// Cancel only closes it.
		numberText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(TusoicauActivity.this,
						android.R.style.Theme_Holo_Dialog_NoActionBar_MinWidth);
				dialog.setContentView(R.layout.popupnumber);

				// set the custom dialog components
				final NumberPicker np = (NumberPicker) dialog
						.findViewById(R.id.txtAnswerNumber);
				// setMinimumWidth sets a width, not a value bound, so the picker keeps its default
				// minimum of 0 and runs 0 to 120.
				np.setMinimumWidth(3);
				np.setMaxValue(120);
				// The text is parsed as an int to seed the picker; both the spinner and Save write
				// only digit strings into it.
				String numberString = (String) numberText.getText();
				int number = Integer.parseInt(numberString);
				np.setValue(number);
				ImageButton imgYes = (ImageButton) dialog
						.findViewById(R.id.btnAnswerSave);
				ImageButton imgNo = (ImageButton) dialog
						.findViewById(R.id.btnAnswerCancel);				

				imgYes.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						numberText.setText(String.valueOf(np.getValue()));					
						
					}
				});

				imgNo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.show();

			}
		});
		
		//khai bao spinner
		Spinner spinnerTime = (Spinner) findViewById(R.id.spinnerTusoi_thoigian);
		
		ImageButton imgFind = (ImageButton)findViewById(R.id.Tudoicau_btnFind);
		imgFind.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) {
				boolean flag = true;
				// Spaces are stripped before the length test, so input made only of spaces counts
				// as empty; the text that is sent still keeps its spaces.
				if(edit_listso.getText().toString().trim().replace(" ", "").length() <= 0){
					flag = false;
					//Builder dialog loi
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(TusoicauActivity.this);
					alertDialog
							.setMessage("Bạn chưa nhập số!");
					alertDialog.setTitle("Soi Cầu Chuẩn");
					alertDialog.setPositiveButton("OK", null);
					alertDialog.setCancelable(true);
					alertDialog.create().show();
				}
				// flag turns false only in the empty case, so after the alert no request is made.
				if(!flag)
					return;
				
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				String keyaccess = keyAccess.getDateCode();
				
				// dodaimatrix takes numberText as it stands, from whichever of the spinner or the
				// dialog wrote it last.
				String urlTimSo = new StringBuilder()
					.append("http://app-server.example/nc_tsc.aspx?keyaccess=").append(keyaccess).append("&IdAndroid=")
					.append(AdHolder.androidId)
					.append("&listnumber=").append(edit_listso.getText().toString())
					.append("&dodaimatrix=").append(numberText.getText().toString())
					.append("&verapp=").append(AdHolder.versionName)
					.toString();

				NetworkInfo activeNetworkInfo = connectivityManager
						.getActiveNetworkInfo();
				boolean isConnected = activeNetworkInfo != null
						&& activeNetworkInfo.isConnected();

				if (isConnected) {
					webView.loadUrl(urlTimSo);
				} else {
					// loadding Khong co ket noi
					webView.loadData(getResources().getString(R.string.global_NoInternet), 
							"text/html", "UTF-8");
				}
			}
		});
		
		
		// Su kien cho spinnerThoiGian
		spinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: choosing position 2 writes "30". Android also reports the initial
				// selection, so numberText normally starts at "7"; positions above 5 leave the
				// text unchanged.
				switch (position) {
				case 0:
					numberText.setText("7");
					break;
				case 1:
					numberText.setText("14");
					break;
				case 2:
					numberText.setText("30");
					break;
				case 3:
					numberText.setText("60");
					break;
				case 4:
					numberText.setText("90");
					break;
				case 5:
					numberText.setText("120");
					break;
				default:
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		
		// Mac dinh load huong dan
		String fileGuide = "file:///android_asset/guide.html";
		// The guide stays on screen until the first search replaces it.
		webView.loadUrl(fileGuide);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow enabled above acts like back and closes this screen.
			case android.R.id.home:
	            // app icon in action bar clicked; go home
	            onBackPressed();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
		}
	}
}
