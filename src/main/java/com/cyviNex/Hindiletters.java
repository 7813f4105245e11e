/*
 * Shows the list of starting letters read from the mal_letters table. When a letter is tapped, it
 * is stored in the static field EventDataSQLHelper.MalLetterSearch and Hinditoenglish is started.
 * onCreate opens the helper's database, fills MalLetters through getDictionary and then builds the
 * adapter over it; a footer ad is requested only when a network is active. onResume repeats the ad
 * request, and onDestroy releases the helper and the ad view.
 */
package com.cyviNex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Hindiletters extends Activity {
	
	Context c;
	ListView lv;
	EventDataSQLHelper dictionaryData;
	boolean isVisible=false;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TEST_DEVICE_ID = "";
    private static final String TAG = "MalLetters";
	/**
	 * Letter strings shown in the list, one for each row of mal_letters, in table order.
	 */
	List<String> MalLetters = new ArrayList<String>();
	AdView adView;
	IntentFilter filter = null;
	private Intent ChannelChangeListenerIntent = null;
    
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);        
        
        View title = getWindow().findViewById(android.R.id.title);
        if (null != title) {
          ViewParent parent = title.getParent();
          if (null != parent && parent instanceof View) {
            ((View) parent).setBackgroundColor(Color.RED);
            setTitle("Select the letter to start with");
          }
        }
        setContentView(R.layout.hindiletters);
		dictionaryData = new EventDataSQLHelper(this);
		isVisible = true;
		
		// A failed open is rethrown, so the activity does not finish starting and the list is
		// never shown.
		try {    	
			dictionaryData.openDataBase();
		} catch (SQLException sqle) {
			MalLetters.add("openDataBase failed");
			throw sqle;
		}

		// The list must be filled here, before the adapter is built over it further down.
		getDictionary();
		lv = (ListView) findViewById(R.id.list); 
		//Enable scaling of the list
		lv.setFastScrollEnabled(true);
		lv.setScrollContainer(true);
		lv.setSmoothScrollbarEnabled(true);
		
		if(isNetworkAvailable()) {
	        adView = (AdView)findViewById(R.id.adView_footer);       
		    AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    .addTestDevice(TEST_DEVICE_ID)
		    .build();
		 
		    adView.loadAd(adRequest);
	    }
		
		lv.setAdapter(new MyAdapter(this, MalLetters));
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
    	{
    		
	        public void onItemClick(AdapterView<?> parent,
		            View view,
		            int position,
		            long id) {	                
	        	// Casts the row view to TextView, so the adapter must return TextView rows or the
	        	// tap throws ClassCastException; the letter is left in the shared static field
	        	// before the next screen starts.
	        	EventDataSQLHelper.MalLetterSearch = (String) ((TextView) view).getText();
	        	Intent i = new Intent(Hindiletters.this, Hinditoenglish.class);
	        	
	            Hindiletters.this.startActivity(i);
	            
	          }
    	});

	}
	
	/**
	 * Treats any active network as available, without checking whether it is connected.
	 */
	public boolean isNetworkAvailable() {
    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // test for connection
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) 
        	return true;
        else  
        	return false; 
    }
        
	/**
	 * Appends the first column of every mal_letters row to MalLetters; an empty table leaves the
	 * list empty, and the database is closed afterwards.
	 */
	private void getDictionary() {
		SQLiteDatabase db =  dictionaryData.getReadableDatabase();
        Cursor cursor =
        	db.query("mal_letters", null, null, null, null, null, null);      
        if (cursor != null && cursor.moveToFirst()) {
	        while (!cursor.isAfterLast()) {
	          MalLetters.add(cursor.getString(0));
	          cursor.moveToNext();
	        }
        }
        cursor.close();
        db.close();
	}

	@Override
	protected void onDestroy() {		
		// Closing the helper also closes the read-only database opened in onCreate; the ad view is
		// destroyed only if a network was active when it was loaded.
		super.onDestroy();
		Log.e(TAG, "M2E closing the DB");
    	dictionaryData.close();
		if(adView != null)
    		adView.destroy();
		isVisible = false;
		System.gc();
		Runtime.getRuntime().gc();
		try {
    		if(ChannelChangeListenerIntent != null) {
    			ChannelChangeListenerIntent  = null;
    		}
    	}catch(Exception e) {
    		
    	}
	}
	// Check for Active Network
		@Override
	    protected void onResume() {
	    	// Requests a fresh footer ad on each return to the foreground while a network is
	    	// active.
	    	super.onResume();
	    	isVisible = true;
	    	
			if(isNetworkAvailable()) {
		        adView = (AdView)findViewById(R.id.adView_footer);       
			    AdRequest adRequest = new AdRequest.Builder()
			    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			    .addTestDevice(TEST_DEVICE_ID)
			    .build();
			 
			    adView.loadAd(adRequest);
		    }    	
		}
	    
		@Override
	    protected void onPause() {
	    	super.onPause();
	    	isVisible = false;
		}
}
