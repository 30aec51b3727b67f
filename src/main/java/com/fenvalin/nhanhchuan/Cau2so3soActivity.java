package com.fenvalin.nhanhchuan;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.TextView;

import app.core.AdHolder;
import app.core.AppUtils;
import app.core.BodeDateListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen that requests a two- or three-digit result for a chosen date and shows it in a WebView.
 * The local guide page stays until the first request.
 */
public class Cau2so3soActivity extends Activity {
	public AdView adView;
	public WebView webView;
	public AppUtils keyProvider = new AppUtils();
	public Date selectedDate;
	public int year;
	public int month;
	public int day;
	public TextView dateText;
	public Spinner typeSpinner;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cau2so3so);
		//Hủy đối tượng quảng cáo cũ (nếu có) rồi tạo lại
		if (AdHolder.currentAd != null)
		 AdHolder.currentAd.destroy(this);
		
		AdHolder.currentAd = keyProvider.createAd(this);
		
		// Look up the AdView as a resource and load a request.
	    adView = (AdView) findViewById(R.id.adCap2so);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);	
	    
	    //Hiển thị action bar home
	    ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setBackgroundDrawable( getResources().getDrawable( R.drawable.bgtab ) );
	    
	    webView = (WebView) findViewById(R.id.webViewCap2so); 
		webView.getSettings().setJavaScriptEnabled(true);			
		//Chạy javascript trên chính webview này, không mở trình duyệt web
		webView.setWebViewClient(new WebViewClient(){
			//Bắt các lỗi khi load trang web
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failing page, so after an error the view holds only the message,
                // the error code and the description.
                String summary = getResources().getString(R.string.web_error) + "\n" + String.valueOf(errorCode) + ":" + description;
                webView.loadData(summary, "text/html", "UTF-8");
            }
        });
		//Hiển thị nội dung hướng dẫn
		webView.loadUrl("file:///android_asset/guide.html");
	    
		//Hiển thị ngày mặc định
		dateText = (TextView)findViewById(R.id.txtCap2so_Ngay);
		
		//Chọn Kiểu cấp số
		typeSpinner = (Spinner) findViewById(R.id.spinnerCapsoLoai);
		
		// Calendar months are zero-based, so the label adds one: MONTH 0 shows as 1. The label is
		// not zero-padded. year, month and day seed the picker, while selectedDate is what the
		// request sends.
		Calendar Cal = Calendar.getInstance();
		year = Cal.get(Calendar.YEAR);
    	month = Cal.get(Calendar.MONTH);
        day = Cal.get(Calendar.DAY_OF_MONTH);     	
    	selectedDate = Cal.getTime();     
		dateText.setText(day + "-" + (month+1) + "-" + year + "");
		
		//Ấn vào ô ngày để chọn ngày 
		dateText.setOnClickListener(new View.OnClickListener() {
			@Override			
			public void onClick(View arg0) {
				// The picker also takes a zero-based month, so month is passed unchanged.
				new DatePickerDialog(Cau2so3soActivity.this, new BodeDateListener(Cau2so3soActivity.this), year, month, day).show();
			}
		});
		
		//Bắt sự kiện khi heo nút: cập nhật và đưa ra url mới đúng với ngày chọn
		ImageButton mcButton = (ImageButton)findViewById(R.id.btnCap2soSoicau);
		mcButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			@SuppressLint("SimpleDateFormat")
			public void onClick(View arg0) {
				//Cập nhật URL mới với ngày chọn hiện tại
				SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
				// Unlike the label, the request date is zero-padded. Day 5 of month 3 gives "0503"
				// followed by the four-digit year.
				StringBuilder urlParam= new StringBuilder(sdf.format(selectedDate));
			
				String user = keyProvider.getDateCode();
				String url;
			
				//Cập nhật lại url đúng theo kiểu số: bắt trong Spinner Lựa chọn kiểu số
				if (typeSpinner.getSelectedItemPosition() == 0) //Cấp 2 số 
				{
					url = "https://service.example/nc_2so.aspx?keyaccess=" + user + "&vercode=" + AdHolder.versionCode +"&phuongphap=UNION&date="+ urlParam + "&verapp=" + AdHolder.versionName;
				}
				else //cấp 3 số
				{
					url = "https://service.example/nc_3so.aspx?keyaccess=" + user + "&vercode=" + AdHolder.versionCode +"&phuongphap=LON&date="+ urlParam + "&verapp=" + AdHolder.versionName;
				}
								
				//Kiểm tra có internet kh, k có thì hiển thị thông báo
				//Neu co Internet thi load trang web bang url
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// getActiveNetworkInfo returns null when there is no default network, so null is
				// tested before isConnected. The URL is built either way; only the load depends on
				// connectivity.
				NetworkInfo ni = cm.getActiveNetworkInfo();
				
				if (ni != null && ni.isConnected()) {
					webView.loadUrl(url);
				} else {
					webView.loadData(getResources().getString(R.string.global_NoInternet), "text/html", "UTF-8");
				}
			}
		});
	}	
	
	//Bắt sự kiện trên ActionBar khi nhấn, khi có 1 button được chọn
	@Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The up arrow in the action bar acts like the back key.
        case android.R.id.home:
        	//Gọi sự kiện Trở lại
        	onBackPressed();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
