package com.cyviNex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

/**
 * Start screen: routes to the two search directions, sharing, and the services screen, and shows a
 * banner ad.
 */
public class menu extends Activity {
	
	private static final String TEST_DEVICE_ID = "";
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	Context context;
	TextView textViewbetteremploy, textViewdreamfindy;
	EventDataSQLHelper dictionaryData;


	// A banner ad
	AdView adView;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dictionaryData = new EventDataSQLHelper(this);
		// Prepares the dictionary in the background on load.
		startService(new Intent(this, ServiceClass.class));

		context = getApplicationContext();

		//below code sets the titlebar to be red and colored.
		Window w = getWindow();  
		View title = w.findViewById(android.R.id.title); //the id is android.R.id.title
		if (title != null) {   
			ViewParent parent = title.getParent();     
			if ( parent != null && (parent instanceof View) ) {       
				View parentView = (View)parent;       
				parentView.setBackgroundColor(Color.RED);
				setTitle(EventDataSQLHelper.titleBar);
			}   
		}
		setContentView(R.layout.menu);
		// Looked up whether or not a network is present, so onDestroy can always destroy it.
		adView = (AdView) findViewById(R.id.adView);
		if (isNetworkAvailable())
		{
			// Create an ad request. Check logcat output for the hashed device ID to
			// get test ads on a physical device.
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice(TEST_DEVICE_ID).build();
			
			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		}		 

		textViewbetteremploy = (TextView) findViewById(R.id.textViewbetteremploy);
		textViewdreamfindy = (TextView) findViewById(R.id.textViewdreamfindy);
		
		//below code makes the textview work as a link that opens the browser.
	    textViewbetteremploy.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.careers.example"));
	            startActivity(browserIntent);
	        }
	    });
	    
	    //below code makes the textview work as a link that opens the browser.
	    textViewdreamfindy.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
	            startActivity(browserIntent);
	        }
	    });


	}
	
	public boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager
		= (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return (activeNetworkInfo != null);
	}

	/**
	 * This is the method that handles the activity when the ENG>MAL button is called. It checks the
	 * database once again, then goes to launch the EnglishToHindiSearch ACTIVITY.
	 * @param view it is used here, just to make the method register a click on the button.
	 */
	public void onClickEngToMal(View view){

		// Creates the database on the UI thread before starting the search screen, so that screen
		// finds it present. A failed copy throws an Error instead of continuing.
		if (!dictionaryData.checkDataBase()) {
			// Creates an empty Dataset on your application
			try {
				dictionaryData.createDataBase();
				EventDataSQLHelper.appOnLoad = false;
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
		}

		Intent it = new Intent(menu.this, EnglishToHindiSearch.class);
		startActivity(it);

	}
	
	/**
	 * This is the method that launches the letters screen for the search and results
	 * handling of the MAL>ENG button.
	 * 
	 * @param view it is used here, to just make sure the button click is noted.
	 */
	public void onClickMaltoEng(View view){ 

		// Same check as onClickEngToMal, done before the letters screen opens.
		if (!dictionaryData.checkDataBase()) {
			// Creates an empty Dataset on your application
			try {
				dictionaryData.createDataBase();
				EventDataSQLHelper.appOnLoad = false;
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
		}

		Intent it2 = new Intent(menu.this, Hindiletters.class); 
		startActivity(it2);


	}
	
	/**
	 * This is the method that handles the exit button.
	 * It opens a chooser to share the app's store link.
	 * 
	 * @param view pass on the view to check the button click. 
	 */
	public void onClickExit(View view){

		// Shares the store link as plain text through a chooser rather than closing the app.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.cyviNex");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
		startActivity(Intent.createChooser(sendIntent, "Share"));

	}
	
	/**
	 * Method handles the button click for the about button. It does nothing.
	 * 
	 * @param view just to check for the button click.
	 */
	public void onClickAbout(View view){

	}


	/**
	 * A method to activate the service screen, this handles the click.
	 * 
	 * @param view it is used here, to make sure the button click is noted.
	 */
	public void onClickActivation(View view){

		Intent it4 = new Intent(menu.this, OurServices.class);
		startActivity(it4);

	}

	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			// The ad is destroyed and the helper closed before the superclass teardown.
			adView.destroy();
		}
		dictionaryData.close();
		super.onDestroy();
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen, and IntAddView is then started in its place.
		super.onBackPressed();
		Intent i = new Intent(menu.this, IntAddView.class);
		startActivity(i);
	}



}
