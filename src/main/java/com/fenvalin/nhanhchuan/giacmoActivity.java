/*
 * Shows a searchable list of rows from table tblGiacMo, read through AssetDbCopier's
 * GiacMoDbOpenHelper. filterList runs a LIKE query on GIACMO or KHONGDAU, sorted by KHONGDAU, and
 * swaps in a new GiacMoAdapter after closing the old adapter's cursor. Typing and the search
 * button both call it, and onCreate calls it with an empty key to list every row. onCreate also
 * reads the marker file SP_NC_FILEGIACMO.txt: unless it holds a number of at least 1, a
 * DelayedTask is posted for 3 seconds later, and "1" is then written to the file. onDestroy closes
 * the helper, ending all queries.
 */
package com.fenvalin.nhanhchuan;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import app.core.AppUtils;
import app.core.AssetDbCopier;
import app.core.DelayedTask;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class giacmoActivity extends Activity {

	public ListView listView;
	public EditText edit_key;
	public ImageButton imgTim;
	/**
	 * Holds the adapter now on screen; filterList closes its cursor before replacing it.
	 */
	public GiacMoAdapter cursorAdapter;
	public AssetDbCopier dreamBook;
	public AppUtils keyAccess ;
	/**
	 * Set in bindView to the row's 1-based position and reset to 0 by filterList.
	 */
	public int demso = 0;
	
	public class GiacMoAdapter extends CursorAdapter {

		public GiacMoAdapter(Context context, Cursor c) {        
	        // Flag 0 turns off automatic requery, so the list changes only when filterList builds
	        // a new adapter.
	        super(context, c, 0);     
	    }
		
		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Shading follows the row's place in the list, counted from 1.
			demso = cursor.getPosition() + 1;
			// Find fields to populate in inflated template
			TextView tvGiacMo = (TextView) view.findViewById(R.id.info_giacmo_giacmo);
			TextView tvSoCapda = (TextView) view.findViewById(R.id.info_giacmo_so);
			LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.info_giacmo_layout);

			// Example: the first row has demso 1, odd, and gets color_giacmo_old; the second has 2
			// and gets color_giacmo, so shading alternates.
			if(demso % 2 == 0)
				linearLayout.setBackgroundResource(R.color.color_giacmo);
			else
				linearLayout.setBackgroundResource(R.color.color_giacmo_old);
			            
            // Extract properties from cursor
            String giacmo = cursor.getString(cursor.getColumnIndexOrThrow("GIACMO"));
            String so = cursor.getString(cursor.getColumnIndexOrThrow("SO"));
            
            // Populate fields with extracted properties
            tvGiacMo.setText(giacmo.replace("<br>", "\n"));
            tvSoCapda.setText(so);            
		}
		
		@Override
	    public View newView(Context context, Cursor cursor, ViewGroup parent) {
	        // attachToRoot is false because the ListView adds the row view itself.
	        return LayoutInflater.from(context).inflate(R.layout.info_giacmo, parent, false);
	    }

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String temp = "";
		OutputStreamWriter outputStreamWriter = null ;
		super.onCreate(savedInstanceState);        
        setContentView(R.layout.activity_giacmo);     
      
		// Show the home action on the action bar
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		
		// Set background drawable into ActionBar
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bgtab));
        
        // hien thi Inters ads
 		keyAccess = new AppUtils();
 		keyAccess.showInterstitialAd(this);
		
        // Lookup the ListView in your activity_layout    
        listView = (ListView) findViewById(R.id.listViewGiacMo);
        edit_key = (EditText)findViewById(R.id.txtGiacmo);
        imgTim = (ImageButton)findViewById(R.id.imgGiacmo);
        
		// filterList queries dreamBook.database, so it must be opened here before filterList("")
		// runs at the end of onCreate.
		dreamBook = new AssetDbCopier(this);
		// Open the database
		dreamBook.giacMoHelper = new AssetDbCopier.GiacMoDbOpenHelper(dreamBook.context);
		// filterList queries this database field, so it must be set before the filterList("") call
		// at the end of onCreate.
		dreamBook.database = dreamBook.giacMoHelper.getWritableDatabase();
		
		try {			 
			// A missing file raises FileNotFoundException, leaving temp empty so the delayed task
			// is posted.
			InputStream inputStream = this.openFileInput("SP_NC_FILEGIACMO.txt");
 
			if ( inputStream != null ) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();
 
				while ( (receiveString = bufferedReader.readLine()) != null ) {
					stringBuilder.append(receiveString);
				}
				inputStream.close();
				temp = stringBuilder.toString();
			}
			else{
				temp = "";
			}
		}
		catch (FileNotFoundException e) {
			temp = "";
		}
		catch (IOException e) {
			temp = "";
		}
		finally {
			// Run the delayed task unless the marker file already holds a value >= 1, then write the marker
			Boolean flag = true;			
			if(temp.length() > 0){
				// Example: a file holding "1" parses to 1, so flag turns false and no task is
				// posted.
				if(Integer.parseInt(temp) >= 1)
					flag = false;				
			}
			if(flag == true){
				// The task runs 3000 milliseconds after onCreate posts it, on this thread's
				// Handler.
				Handler h = new Handler();h.postDelayed(new DelayedTask(this), 3000);
			}
	        outputStreamWriter = null ;
	        try {
				// MODE_PRIVATE overwrites the file, so it holds "1" after every launch whatever it
				// held before.
				outputStreamWriter = new OutputStreamWriter(openFileOutput("SP_NC_FILEGIACMO.txt", Context.MODE_PRIVATE));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} 
			try {
					outputStreamWriter.write("1");
					outputStreamWriter.close();
			} catch (IOException e) {
					e.printStackTrace();
			}
	    }
		imgTim.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				filterList(edit_key.getText().toString());
			}
		});
		
		// Every text change runs a fresh query and replaces the adapter.
		edit_key.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterList(edit_key.getText().toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
        // An empty key takes the unfiltered branch of filterList and lists every row.
        filterList("");
	}
		
	public final void filterList(String key) {
	
		// reset so thu tu mac dinh
		demso = 0;
        
		// Filter results
		Cursor cursor;
		if (key != null && key.length() != 0) {
			// Example: key "ca" becomes "%ca%", matching anywhere in either column; it is bound as
			// a selection argument, though % and _ typed by the user still act as LIKE wildcards.
			String pattern = "%" + key + "%";
			cursor = dreamBook.database.query("tblGiacMo", new String[]{"_id", "GIACMO", "KHONGDAU", "SO"},
					"(GIACMO like ? OR KHONGDAU like ?) ", new String[]{pattern, pattern}, null, null, "KHONGDAU");
		} else {
			cursor = dreamBook.database.query("tblGiacMo", new String[]{"_id", "GIACMO", "KHONGDAU", "SO"},
					null, null, null, null, "KHONGDAU");
		}

		if (cursor != null)
			cursor.moveToFirst();
		
		if(cursor == null)
			return;
		
		// The previous list's cursor is closed before its adapter is replaced.
		if (cursorAdapter != null)
			cursorAdapter.getCursor().close();

		// Setup cursor adapter using cursor from last step        
		cursorAdapter = new GiacMoAdapter(this, cursor);

		// Attach cursor adapter to the ListView
		listView.setAdapter(cursorAdapter);
	}

	@Override
	public void onBackPressed() {		
		super.onBackPressed();				
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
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
	public void onDestroy() {
		// Closing the helper closes the database filterList reads, so no query may run after this.
		dreamBook.giacMoHelper.close();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
