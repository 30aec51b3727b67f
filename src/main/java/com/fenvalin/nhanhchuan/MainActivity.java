package com.fenvalin.nhanhchuan;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.core.AdHolder;
import app.core.MainActivityCallback;
import app.core.MainMenuFragment;
import app.core.ResultsFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity{
	public static ViewPager2 viewPager;
	public FragmentStateAdapter pagerAdapter;
	public String[] tabTitles = {"SỐ HÔM NAY", "SOI CẦU & THỐNG KÊ"};
	@Override
	public void onBackPressed() {		
		// On the first tab, back leaves as usual. On any other tab it steps one page left.
		if (viewPager.getCurrentItem() == 0) {
			super.onBackPressed();
		} else {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	
		AdRequest adRequest = new AdRequest.Builder().build();
		// Kept in AdHolder so other screens can reuse one banner request.
		AdHolder.bannerAdRequest = adRequest;
		
		viewPager = (ViewPager2) findViewById(R.id.mypager);
		pagerAdapter = new TabPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

		TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
				new MainActivityCallback(this));
		tabLayoutMediator.attach();
		// Tạo nền cho tabLayout
		tabLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgtab));

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	    AppCompatDelegateImpl actionBar = getDelegate();
        // The guard makes the hiddenByApp flag and updateVisibility(false) take effect only once.
        if (!actionBar.hiddenByApp) {
            actionBar.hiddenByApp = true;
            actionBar.updateVisibility(false);
        }
		
		// This sets the default lastUpdate for when the file below is missing or has no valid
		// date. The Date setters take year minus 1900 and a zero-based month, as the parsing below
		// does.
		AdHolder.lastUpdate = Calendar.getInstance().getTime();
		AdHolder.lastUpdate.setDate(6);
		AdHolder.lastUpdate.setMonth(8);
		AdHolder.lastUpdate.setYear(119);
		AdHolder.lastUpdate.setHours(12);
		AdHolder.lastUpdate.setMinutes(0);
		AdHolder.lastUpdate.setSeconds(0);

		try {
			// The file holds '#'-separated fields: result limit, eight-digit yyyyMMdd date, "1" to
			// hide details, and a saved setting. Lines are joined without separators.
			InputStream inputStream = this.openFileInput("SP_NC_FILEUPDATE.txt");

			String temp = "";
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);
				}
				inputStream.close();

				temp = stringBuilder.toString();
			}
			if (String.valueOf(temp).trim().length() > 0) {
				String array[] = temp.split("#");
				// A non-numeric first field throws NumberFormatException, which neither catch
				// below handles.
				int interval = (array.length > 0) ? Integer.parseInt(array[0]) : 0;
				String dateString = array.length > 1 ? array[1] : "";
				// Only a date of exactly eight characters replaces the default. Its parts are year
				// = first four digits minus 1900, month = next two minus one, day = last two.
				if(dateString.length() == 8){
					AdHolder.lastUpdate = new Date(Integer.parseInt(dateString.substring(0, 4)) - 1900,
							Integer.parseInt(dateString.substring(4, 6)) - 1,
							Integer.parseInt(dateString.substring(6, 8)));
				}
				// A zero or negative interval falls back to 20, the same value both catches use.
				AdHolder.resultLimit = interval <= 0 ? 20 : interval;
				// hideDetails is only ever set to true here, never back to false.
				if(array.length > 2 && array[2].equals("1")){
					AdHolder.hideDetails = true;
				}
				if(array.length > 3){
					AdHolder.savedSetting = array[3];
				}
			}
		}
		catch (FileNotFoundException e) {
			AdHolder.resultLimit = 20;
		}
		catch (IOException e) {
			AdHolder.resultLimit = 20;
		}


		//version app
		PackageManager manager = getApplicationContext().getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(
					getApplicationContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		AdHolder.versionName = info.versionName;
		AdHolder.versionCode = info.versionCode;

		//lay mobileId
		AdHolder.androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		// Other activities call methods on AdHolder.interstitialAd directly, so this must run
		// before they open.
		AdHolder.interstitialAd = new InterstitialAd(this);
		// Set the adUnitId (defined in values/strings.xml)
		AdHolder.interstitialAd.setAdUnitId(getResources().getString(R.string.nc_interstital));

		AdHolder.interstitialAdRequest = new AdRequest.Builder().build();
		// Load ads into Interstitial Ads
		AdHolder.interstitialAd.loadAd(AdHolder.interstitialAdRequest);
	}
	
	/**
	 * Supplies the ViewPager2 pages; the page count must match tabTitles.
	 */
	public class TabPagerAdapter extends FragmentStateAdapter{

		public TabPagerAdapter(FragmentActivity activity) {
			super(activity);
		}

		@Override
		public int getItemCount() {
			// Fixed at 2, one page per entry in tabTitles; change both together.
			return 2;
		}

		@Override
		public Fragment createFragment(int position) {
			return position == 0 ? new ResultsFragment() : new MainMenuFragment();
		}
	}
}
