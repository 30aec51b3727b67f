package com.fenvalin.nhanhchuan;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ZoomControls;

import app.core.AdHolder;
import app.core.AppUtils;

/**
 * Settings screen that changes the shared font size, previews it, and links to the store listing.
 */
public class SettingActivity extends Activity {
	public TextView previewText;
	public static final int defaultIndex = 0;
	public ImageButton rateButton;
	public ZoomControls zoomControls;
	public AppUtils settingsStore = new AppUtils();

	//Cập nhật lại font hiển thị trong TextView
	public final void updateTextSize(){
		// setTextSize(float) reads the value as scaled pixels.
		previewText.setTextSize(AdHolder.fontSize);
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);
		
		//Hiển thị action bar home
	    ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setBackgroundDrawable( getResources().getDrawable( R.drawable.bgtab ) );
        
    	//Cài đặt cỡ hiển thị chữ
		previewText = (TextView)findViewById(R.id.txtSetup_txtMau);
		
        //Cap nhat lai font 
        updateTextSize();
        
		//Chọn font theo font người dùng lựa chọn
        zoomControls = (ZoomControls)findViewById(R.id.zoomFontSize);
        zoomControls.setOnZoomInClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Only a floor of 14 is applied here. A size below 13 jumps straight to 14.
				AdHolder.fontSize++;
				
				if (AdHolder.fontSize < 14){//cho font nho nhat o 14
    				AdHolder.fontSize = 14;
    			}
				
				//Cập nhật lại mẫu có Font được chọn
				updateTextSize();
				
				// Uses the application context, so the save call keeps no reference to this
				// activity.
				settingsStore.saveConfig(getApplicationContext(), String.valueOf(AdHolder.configCode), AdHolder.configName, 
    					AdHolder.fontSize, false);
			}
		});
        
        zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// At 14 this drops to 13 and the check restores 14, so repeated zoom-out taps stay
				// at 14.
				AdHolder.fontSize--;
				
    			if (AdHolder.fontSize < 14){//cho font nho nhat o 14
    				AdHolder.fontSize = 14;
    			}
				
				//Cập nhật lại mẫu có Font được chọn
				updateTextSize();
				
				settingsStore.saveConfig(getApplicationContext(), String.valueOf(AdHolder.configCode), AdHolder.configName, 
    					AdHolder.fontSize, false);
			}
		});
        
        
        //Bắt sự kiện khi ấn vào nút đánh giá: mở trang ứng dụng trên Google Play
  	 	rateButton = (ImageButton) findViewById(R.id.imgSetup_Rate);
  	 	rateButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
		    	Uri uri = Uri.parse("market://details?id=com.fenvalin.nhanhchuan");
				Intent inap = new Intent(Intent.ACTION_VIEW, uri); 	
				// NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT with
				// MULTIPLE_TASK opens it in a separate task.
				inap.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY 
				     | Intent.FLAG_ACTIVITY_NEW_DOCUMENT 
				     | Intent.FLAG_ACTIVITY_MULTIPLE_TASK); 	
				try {
					// This throws when no app handles market: links, and the web listing is opened
					// instead.
					startActivity(inap);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, 
			             Uri.parse("https://play.google.com/store/apps/details?id=com.fenvalin.nhanhchuan")));
				}
			}
		});	
	}	
	
	
	
	//Bắt sự kiện trên ActionBar khi nhấn, khi có 1 button được chọn
	@Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
        	//Gọi sự kiện Trở lại
        	onBackPressed();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
	
}
